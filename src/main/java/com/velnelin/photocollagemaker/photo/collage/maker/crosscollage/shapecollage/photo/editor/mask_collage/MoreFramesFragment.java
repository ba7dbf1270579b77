/*
 * Shows one page of the frame picker as a three-column RecyclerView grid of thumbnails, whose
 * drawable resource IDs come in through setList before the view is made. onCreateView checks
 * connectivity. When online and SplashScreenActivity.mNativeAds holds ads, insertUnifiedAds builds
 * two parallel lists: one of frame indices mixed with native ads, and one mapping each slot back
 * to a frame index. AdapterOnline shows these with ads spanning a full row; otherwise
 * AdapterOffline binds the array directly. Either adapter opens GalleryActivity on a tap, passing
 * the frame-count enum, the tapped frame index and the tab index set by setType.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.UnifiedNativeAdViewHolder;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.GalleryActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoreFramesFragment extends Fragment implements Animation.AnimationListener {

    /**
     * Drawable resource IDs of the thumbnails, handed to Glide as resource IDs. It is set by
     * setList and read in onCreateView, so it must be set before the view is created.
     */
    private int[] list;
    private RecyclerView grid;
    /**
     * Private and never reassigned in this class, so the page offset pageNumber * 4 * 3 added to
     * key_image_pos is always 0.
     */
    private int pageNumber = 0;
    DisplayMetrics displayMetrics;
    /**
     * Frame-count enum for this page, passed on as the no_of_frames extra. Enums are Serializable,
     * which lets putExtra carry it.
     */
    private Constants.Frames no_of_frames;
    Animation zoomAnimation;
    public int position;
    /**
     * Pager position of this page, passed on as the key_tab_pos extra.
     */
    private int tab_pos;
    /**
     * Adapter slots for the online grid: Integer frame indices with UnifiedNativeAd objects mixed
     * in.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Parallel to mRecyclerViewItems: for each slot, the index into list, with 0 as a placeholder
     * in ad slots.
     */
    private List<Object> mRecyclerViewItems_positions = new ArrayList<>();
    /**
     * Count of cached native ads, set in onCreateView. It is the bound for random.nextInt when
     * choosing an ad.
     */
    public int NUMBER_OF_ADS = 0;
    /**
     * Spacing of ads: an ad goes in whenever the slot index in the growing list is a multiple of
     * 7.
     */
    public int ITEMS_PER_AD = 7;
    AdapterOnline onlineAdapter;
    private AdapterOffline adapterOffline;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);
        // The fragment itself is the listener, and its three callbacks are empty.
        zoomAnimation.setAnimationListener(MoreFramesFragment.this);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.moreframestab_mask, container, false);
        grid = (RecyclerView) v.findViewById(R.id.grid_View);

        displayMetrics = getContext().getResources().getDisplayMetrics();

        // Default three-column grid. The online branch replaces it with a manager that has span
        // sizes.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            NUMBER_OF_ADS = SplashScreenActivity.mNativeAds.size();
            // Ads are only mixed in when at least one is cached. With zero, random.nextInt(0) in
            // insertUnifiedAds would throw.
            if (NUMBER_OF_ADS > 0) {


                // A failure while inserting is only logged. The adapter is then built from
                // whatever the two lists hold at that point.
                try {
                    insertUnifiedAds(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onlineAdapter = new MoreFramesFragment.AdapterOnline(mRecyclerViewItems, mRecyclerViewItems_positions, list);
                // Span lookup is set per layout manager, so a fresh three-span manager carries it
                // and replaces the default one.
                GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Ads span the full row, frame items take one column
                        switch (onlineAdapter.getItemViewType(position)) {
                            case AdapterOnline.UNIFIED_NATIVE_AD_VIEW_TYPE:
                                return 3;
                            case AdapterOnline.MENU_ITEM_VIEW_TYPE:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });
                grid.setLayoutManager(manager);
                grid.setAdapter(onlineAdapter);
            } else {
                // Online but with no cached ads: the plain adapter is used, exactly as when
                // offline.
                adapterOffline = new MoreFramesFragment.AdapterOffline(list);
                grid.setAdapter(adapterOffline);
            }

        } else {
            adapterOffline = new MoreFramesFragment.AdapterOffline(list);
            grid.setAdapter(adapterOffline);
        }
        return v;
    }


    /**
     * Must run before onCreateView, since both adapters take list from this field there.
     */
    public void setList(FragmentActivity context, Constants.Frames frames, int[] list) {
        this.list = list;
        no_of_frames = frames;
    }

    public int[] getList() {
        return list;
    }

    /**
     * Stores the pager position sent as key_tab_pos; the pager adapter calls this right after
     * setList.
     */
    public void setType(int type) {
        tab_pos = type;
    }

    /**
     * Grid without ads: the adapter position equals the index into imageIds.
     */
    public class AdapterOffline extends RecyclerView.Adapter<AdapterOffline.Myholder> {

        int[] imageIds;

        public AdapterOffline(int[] imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, final int position) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.contacts_grid_view_1, parent, false);
            return new Myholder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(Myholder myholder, final int position) {
            Glide.with(getContext()).load(imageIds[position]).into(myholder.imageView);

            ViewGroup.LayoutParams layoutParams = myholder.imageView.getLayoutParams();
            // Each thumbnail is made square at width / 3.3 pixels, slightly under a third of the
            // screen so three fit a row. On a 1080-pixel-wide screen, (int)(1080 / 3.3) = 327.
            layoutParams.width =(int)( displayMetrics.widthPixels/3.3);
            ViewGroup.LayoutParams layoutParams1 = myholder.imageView.getLayoutParams();
            layoutParams1.height = (int)(displayMetrics.widthPixels/3.3);
            myholder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view2) {

                    Intent intent=new Intent(getContext(), GalleryActivity.class);
                    intent.putExtra("no_of_frames", no_of_frames);
                    // With pageNumber at 0 this is just the tapped position; tapping the sixth
                    // thumbnail sends 5.
                    intent.putExtra("key_image_pos", position + (pageNumber * 4 * 3));
                    intent.putExtra("key_tab_pos", tab_pos);
                    startActivity(intent);
                    // Runs after startActivity to set the slide animation for this transition.
                    getActivity().overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                }
            });


        }

        @Override
        public int getItemCount() {
            // An empty array gives 0 items and an empty grid.
            if (imageIds.length != 0) {
                return imageIds.length;
            }
            return 0;
        }

        public class Myholder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public Myholder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView_grid_1);


            }
        }
    }

    /**
     * Grid with ads: slots come from mRecyclerViewItems. A frame slot finds its thumbnail through
     * mRecyclerViewItems_positions, since inserted ads shift slot positions away from array
     * indices.
     */
    public class AdapterOnline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int[] imageIds;
        public static final int MENU_ITEM_VIEW_TYPE = 0;
        public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

        private final List<Object> mRecyclerViewItems;
        private final List<Object> mRecyclerViewItems_positions;

        public AdapterOnline(List<Object> recyclerViewItems, List<Object> recyclerViewItems_positions, int[] imageIds) {

            mRecyclerViewItems = recyclerViewItems;
            mRecyclerViewItems_positions = recyclerViewItems_positions;
            this.imageIds = imageIds;
        }


        @Override
        public int getItemCount() {
            return mRecyclerViewItems.size();
        }
        @Override
        public int getItemViewType(int position) {
            // The type is chosen by the runtime class of the slot. UnifiedNativeAd gives the ad
            // type; anything else, here an Integer, is a frame.
            Object recyclerViewItem = mRecyclerViewItems.get(position);
            if (recyclerViewItem instanceof UnifiedNativeAd) {
                return UNIFIED_NATIVE_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;

        }

        @Override
        public RecyclerView.ViewHolder
        onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View unifiedNativeLayoutView = inflater.inflate(
                            R.layout.ad_unified, parent, false);
                    return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
                // Unknown types fall through to the frame layout.
                case MENU_ITEM_VIEW_TYPE:
                default:
                    LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
                    View menuItemLayoutView = inflater1.inflate(R.layout.contacts_grid_view, parent, false);
                    return new AdapterOnline.MenuItemViewHolder(menuItemLayoutView);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            int viewType = getItemViewType(position);
            switch (viewType) {
                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    // Slots of the ad type hold the ad object itself, so this cast matches
                    // getItemViewType.
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
                    populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
                case MENU_ITEM_VIEW_TYPE:
                default:
                    // Unboxes the frame index for this slot. With 10 frames the slots are [0..5,
                    // ad, 6..9], so slot 7 maps to frame 6, and that index, not 7, picks the image
                    // and the extra.
                    final int position1 = (int) mRecyclerViewItems_positions.get(position);
                    AdapterOnline.MenuItemViewHolder menuItemHolder = (AdapterOnline.MenuItemViewHolder) holder;
                    // A failing load is logged so binding goes on and the click listener is still
                    // set.
                    try {
                        Glide.with(getContext()).load(imageIds[position1]).into(menuItemHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    menuItemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view2) {

                            Intent intent=new Intent(getContext(), GalleryActivity.class);
                            intent.putExtra("no_of_frames", no_of_frames);
                            intent.putExtra("key_image_pos", position1 + (pageNumber * 4 * 3));
                            intent.putExtra("key_tab_pos", tab_pos);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);

                        }
                    });
                    break;
            }
        }


        /**
         * Fills the ad layout from the ad's assets. Optional assets are hidden with INVISIBLE,
         * which keeps their space, and set VISIBLE again when present, because a recycled view may
         * have been hidden for an earlier ad.
         */
        private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            // Set other ad assets.

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            // Any ImageView the ads SDK adds to the media view gets adjustViewBounds, so its
            // bounds follow the image's aspect ratio.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView imageView = (ImageView) child;
                        imageView.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            NativeAd.Image icon = nativeAd.getIcon();

            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);

                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
        }

        /**
         * Unlike the offline holder, the square size of width / 3.3 is set once when the holder is
         * created, not on each bind.
         */
        public class MenuItemViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            MenuItemViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView_grid1);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width =(int)( displayMetrics.widthPixels/3.3);
                ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
                layoutParams1.height = (int)(displayMetrics.widthPixels/3.3);
            }
        }
    }


    //    Inserting No. of Ads in the Grid View
    private void insertUnifiedAds(int [] imageIdArray) {
        // Walk-through for 10 frames. The first loop gives [0..9] in both lists. The second loop
        // inserts ads at 0 and 7, giving [ad,0..5,ad,6..9]. Dropping slot 0 then gives
        // [0..5,ad,6..9]. A view made again starts from empty lists.
        mRecyclerViewItems.clear();
        mRecyclerViewItems_positions.clear();
        for (int i = 0; i < imageIdArray.length; i++) {
            mRecyclerViewItems.add(i);
            // Both lists grow in step: adding at index i equals appending, since each list has
            // size i here.
            mRecyclerViewItems_positions.add(i, i);
        }
        Random random = new Random();
        // size() is read on each pass, so the loop also visits slots pushed right by inserted ads.
        // With 14 frames, ads land at 0, 7 and 14, and after slot 0 is dropped they sit at 6 and
        // 13 of 16 slots.
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            if (i % ITEMS_PER_AD == 0) {
                // Picks a random cached ad for each gap, so the same ad object can fill more than
                // one slot.
                mRecyclerViewItems.add(i, SplashScreenActivity.mNativeAds.get(random.nextInt(NUMBER_OF_ADS)));
                // Keeps the two lists aligned; this 0 is never read, because onBindViewHolder
                // handles ad slots by type first.
                mRecyclerViewItems_positions.add(i, 0);
            }
        }

        // Drops the ad that the loop always places at slot 0, so the grid opens with a frame. With
        // an empty array both lists are empty here, remove(0) throws, and the catch in
        // onCreateView leaves the online adapter with no items.
        mRecyclerViewItems_positions.remove(0);
        mRecyclerViewItems.remove(0);

    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void setCrossPage(int position) {


    }
}
