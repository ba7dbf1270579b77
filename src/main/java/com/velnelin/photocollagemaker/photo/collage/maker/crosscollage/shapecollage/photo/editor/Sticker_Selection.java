/*
 * Shows the stickers of one category, chosen by the "type" intent extra, in a grid and returns the
 * tapped sticker to the caller. With a network connection and at least one native ad cached in
 * SplashScreenActivity.mNativeAds, insertUnifiedAds builds two parallel lists that interleave ads
 * among the stickers. AdapterOnline then shows them in a 3-column grid where each ad fills a whole
 * row. Otherwise Adapter_Offline shows the bare sticker array in 2 columns. Both adapters finish
 * with RESULT_OK and an intent carrying "pos" (the sticker's index in its category array) and
 * "type".
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Sticker_Selection extends AppCompatActivity implements View.OnClickListener{

    RecyclerView recyclerView;
    int[] stickerIds;
    private String type;
    DisplayMetrics displayMetrics;
    TextView titleView;
    RelativeLayout backLayout;

    /**
     * Rows for the online grid. Each entry is either an Integer placeholder for a sticker or a
     * UnifiedNativeAd.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Kept index-aligned with mRecyclerViewItems. Each entry holds the sticker array index for
     * that row, or 0 for an ad row.
     */
    private List<Object> mRecyclerViewItems_positions = new ArrayList<>();
    AdapterOnline onlineAdapter;
    /**
     * Set from the size of the shared ad cache. It is used as the bound when a random ad is
     * picked.
     */
    public int NUMBER_OF_ADS = 0;
    /**
     * Spacing used by insertUnifiedAds: a position gets an ad when it is divisible by this value.
     */
    public int ITEMS_PER_AD = 10;
    private Adapter_Offline adapter_offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.frame_selection);
        displayMetrics = getResources().getDisplayMetrics();
        titleView = (TextView) findViewById(R.id.online_tool_text);
        Typeface demoFont = Typeface.createFromAsset(getAssets(), "fonts/fn10.ttf");
        titleView.setTypeface(demoFont);
        backLayout =(RelativeLayout)findViewById(R.id.online_back);

        recyclerView = findViewById(R.id.offline_recycler);
        // The same string is sent back in the result, so the caller knows which category "pos"
        // refers to.
        type = getIntent().getStringExtra("type");
        if(type.equals("Family")) {
            stickerIds = Resource_Class.family_stickers;
            titleView.setText("Family Stickers");
        }else if(type.equals("Love")) {
            stickerIds = Resource_Class.love_stickers;
            titleView.setText("Love Stickers");
        }else if(type.equals("Birthday")) {
            stickerIds = Resource_Class.Birthday_stickers;
            titleView.setText("Birthday Stickers");
        }else if(type.equals("Friend")) {
            stickerIds = Resource_Class.friends_stickers;
            titleView.setText("Friends Stickers");
        }else if(type.equals("Couples")) {
            stickerIds = Resource_Class.couples_stickers;
            titleView.setText("Couples Stickers");
        }else if(type.equals("Smiley")) {
            stickerIds = Resource_Class.smily_stickers;
            titleView.setText("Smiley Stickers");
        }

        // The default 2-column grid stays in place for the offline adapter. The online path
        // replaces it with a 3-column grid.
        GridLayoutManager outGridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(outGridLayoutManager);

        backLayout.setOnClickListener(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network counts as available even while it is still connecting.
        boolean isConnected =  activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {

            NUMBER_OF_ADS = SplashScreenActivity.mNativeAds.size();
            if(NUMBER_OF_ADS >0) {
                // If building the lists throws, the adapter is still created from whatever the
                // lists hold at that point.
                try {
                    insertUnifiedAds(stickerIds);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                onlineAdapter = new AdapterOnline(mRecyclerViewItems, mRecyclerViewItems_positions, stickerIds);
                GridLayoutManager outGridLayoutManager_online = new GridLayoutManager(getApplicationContext(),3);
                // In the 3-column grid a sticker takes one span, and an ad takes all three, so it
                // sits on its own row.
                outGridLayoutManager_online.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch(onlineAdapter.getItemViewType(position)) {
                            case AdapterOnline.MENU_ITEM_VIEW_TYPE: return 1;
                            case AdapterOnline.UNIFIED_NATIVE_AD_VIEW_TYPE: return 3;
                            default: return -1;
                        }
                    }
                });
                recyclerView.setLayoutManager(outGridLayoutManager_online);
                recyclerView.setAdapter(onlineAdapter);
            }else {
                adapter_offline = new Adapter_Offline();
                recyclerView.setAdapter(adapter_offline);
            }
        }
        else {
            adapter_offline = new Adapter_Offline();
            recyclerView.setAdapter(adapter_offline);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.online_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Draws the rows of the interleaved list. The view type comes from the row object's class, and
     * sticker rows look up their image through the parallel positions list.
     */
    public class AdapterOnline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int[] stickerResIds;
        private final List<Object> mRecyclerViewItems;
        private final List<Object> mRecyclerViewItems_positions;

        public static final int MENU_ITEM_VIEW_TYPE = 0;
        public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

        public AdapterOnline(List<Object> mRecyclerViewItems,List<Object> mRecyclerViewItems_positions, int[] stickerResIds) {
            this.mRecyclerViewItems = mRecyclerViewItems;
            this.mRecyclerViewItems_positions = mRecyclerViewItems_positions;
            this.stickerResIds = stickerResIds;

        }

        @Override
        public int getItemCount() {
            return mRecyclerViewItems.size();
        }

        public class MenuItemViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            MenuItemViewHolder(View layout) {
                super(layout);
                imageView = (ImageView) layout.findViewById(R.id.imageView_grid1);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Same cell size as GridViewAdapter: widthPixels / 3.3, for example 327 px on a
                // 1080 px screen, which fits three cells per row.
                params.width = (int) (displayMetrics.widthPixels / 3.3);
                imageView.getLayoutParams().height = (int) (displayMetrics.widthPixels / 3.3);

            }
        }


        @Override
        public int getItemViewType(int position) {

            Object recyclerViewItem = mRecyclerViewItems.get(position);
            // Only UnifiedNativeAd objects are ad rows. The Integer placeholders, and anything
            // else, are drawn as stickers.
            if (recyclerViewItem instanceof UnifiedNativeAd) {
                return UNIFIED_NATIVE_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View menuItemLayoutView;
            switch (viewType) {
                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
                    return new UnifiedNativeAdViewHolder(menuItemLayoutView);
                case MENU_ITEM_VIEW_TYPE:
                default:
                    menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacts_grid_view, viewGroup, false);
                    return new MenuItemViewHolder(menuItemLayoutView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {

            if (getItemViewType(position1) != UNIFIED_NATIVE_AD_VIEW_TYPE) {
                // The index comes from the positions list rather than from position1, so ad rows
                // do not shift it. For example, with ads at rows 9 and 19, row 10 maps to sticker
                // 9.
                final int stickerIndex = (int) mRecyclerViewItems_positions.get(position1);
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                try {
                    // Loading is wrapped in a try block, so an image that cannot be loaded leaves
                    // the cell blank instead of closing the screen.
                    Glide.with(getApplicationContext())
                            .load(stickerResIds[stickerIndex]).into((menuItemHolder).imageView);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                menuItemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the sticker's array index, not its row in the list. The caller
                        // gets the same value that the offline adapter would send.
                        Intent intent = new Intent();
                        intent.putExtra("pos", stickerIndex);
                        intent.putExtra("type", type);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            } else if (getItemViewType(position1) == UNIFIED_NATIVE_AD_VIEW_TYPE) {

                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position1);
                UnifiedNativeAdView adView = ((UnifiedNativeAdViewHolder) holder).getAdView();
                populateNativeAdView(nativeAd, adView);
            }


        }

        /**
         * Copies the ad's text, icon, price, store and rating into the inflated ad layout.
         * Optional assets that are missing are made INVISIBLE, so the layout keeps their space.
         */
        private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            // Every ImageView that the media view adds is set to adjust its bounds, so the image
            // keeps its aspect ratio inside the cell.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView imageView = ((ImageView) child);
                        imageView.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });

            NativeAd.Image icon = nativeAd.getIcon();

            if (icon == null) {
                (adView.getIconView()).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                (adView.getIconView()).setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
               (adView.getPriceView()).setVisibility(View.INVISIBLE);
            } else {
               (adView.getPriceView()).setVisibility(View.VISIBLE);
               ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                (adView.getStoreView()).setVisibility(View.INVISIBLE);
            } else {
                (adView.getStoreView()).setVisibility(View.VISIBLE);
               ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
               (adView.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
               (((RatingBar) adView.getStarRatingView()))
                        .setRating(nativeAd.getStarRating().floatValue());
               (adView.getStarRatingView()).setVisibility(View.VISIBLE);
            }

            // Called last, after all asset views have been filled, to bind the ad to this view.
            adView.setNativeAd(nativeAd);


        }


    }

    public class Adapter_Offline extends RecyclerView.Adapter<Adapter_Offline.Myholder> {

        public Adapter_Offline() {
           // Fills the shared displayMetrics in place with the default display's metrics before
           // any Myholder reads widthPixels from it.
           getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_grid_view, parent, false);

            return new Myholder(itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(Myholder holder, final int position) {

            // No ads are mixed in here, so the adapter position is also the sticker index that is
            // returned as "pos".
            Glide.with(Sticker_Selection.this).load(stickerIds[position]).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("pos", position);
                    intent.putExtra("type", type);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerIds.length;
        }

        public class Myholder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public Myholder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView_grid1);
                // Square cells of half the screen width, for example 540 px on a 1080 px screen,
                // which fits the 2-column grid.
                imageView.getLayoutParams().width = displayMetrics.widthPixels / 2;
                imageView.getLayoutParams().height = displayMetrics.widthPixels / 2;
            }
        }
    }

    // Fills the item lists with sticker indices and inserts a random native ad every ITEMS_PER_AD items
    private void insertUnifiedAds(int[] resIds) {
        // First fills both lists with one entry per sticker, so that row i holds sticker i.
        for (int i = 0; i < resIds.length; i++) {
            mRecyclerViewItems.add(i);
            mRecyclerViewItems_positions.add(i,i);
        }

        Random random = new Random();
        // The size is read again on every pass because each insert makes the list longer. With 25
        // stickers, ads go in at 0, 10 and 20. The size reaches 28, so the loop stops before 30.
        for (int i = 0; i <mRecyclerViewItems.size(); i++) {
            if (i % ITEMS_PER_AD == 0) {
                mRecyclerViewItems.add(i,SplashScreenActivity.mNativeAds.get(random.nextInt(NUMBER_OF_ADS)));
                mRecyclerViewItems_positions.add(i,0);
            }
        }

        // Removes the ad inserted at position 0 so the grid starts with stickers. With 25 stickers
        // the result is stickers 0–8, an ad, stickers 9–17, an ad, then stickers 18–24.
        mRecyclerViewItems_positions.remove(0);
        mRecyclerViewItems.remove(0);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same slide transition that MoreFramesActivity uses when it closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


}
