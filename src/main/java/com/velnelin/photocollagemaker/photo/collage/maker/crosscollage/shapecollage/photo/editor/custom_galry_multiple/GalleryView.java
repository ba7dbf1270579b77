/*
 * Lists the device's image albums from the media store, shows the chosen album's photos in a grid,
 * gathers tapped photos into a horizontal strip, and then hands the selection to a collage screen.
 * The constructor runs fillAlbums, which preselects an album and fills the grid through
 * fillGallery. After that, album taps refill the grid, grid taps append paths to
 * SubAlbumAdapter.selectedPaths, and strip taps remove them. The done button animates, then
 * MyCustomAsyncTask checks the count against the frame layout, decodes each chosen path into the
 * Constants.image slots and starts HomeActivity or MainActivity. Mode and limits come from static
 * fields of GalleryActivity and CrossGridFrames.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Editor;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.CrossGridFrames;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.hlistview.widget.HListView;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Not a View itself: it binds layouts handed in by the activity and keeps the adapters and lists
 * that connect them. Those layouts are the album list and grid inside mView, the selection strip
 * inside parent, and the done button inside done_parent.
 */
public class GalleryView implements OnClickListener {

    private ListView listView;
    private GridView mGridView;
    private LinearLayout mView, mLinearBottom;
    private TextView textViewEmpty;
    /**
     * Cap enforced by SubAlbumAdapter.addElements_two; the constructor replaces the 5 with its
     * argument, and grid_click applies a second, frame-based cap on top of this one.
     */
    private int mMaxPhotoSelection = 5;
    private AlbumAdapter albumAdapter;
    /**
     * Owns selectedPaths, the ordered list of chosen file paths; a photo's index in that list
     * decides which Constants.image slot it is decoded into.
     */
    private SubAlbumAdapter mAdapter;
    private GridAdapter gridAdapter;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Paths of the current album, replaced by each fillGallery call; GridAdapter counts and binds
     * from this field and grid_click reads the tapped path from it, so grid positions are indexes
     * into this list.
     */
    private ArrayList<String> imageUrls;
    /**
     * Checked by list_click before an album tap is handled; fillAlbums and onBackPressed set it
     * true.
     */
    private boolean isAlbumView;
    private ArrayList<String> mArrayUrl;
    /**
     * Gates thumbnail loading in AlbumAdapter.getView: an album tap clears it, and any scroll
     * state change or a newly inflated row sets it again.
     */
    private boolean imageLoadEnabled = true;
    /**
     * Filled by the AlbumAdapter constructor and used by its getView to size cells, so it is null
     * until that adapter exists.
     */
    private DisplayMetrics displayMetrics = null;
    private GalleryActivity galleryActivity;
    /**
     * One Album per distinct bucket display name, in the order fillAlbums builds; AlbumAdapter
     * holds this same list object.
     */
    private ArrayList<Album> mAlbumsList;

    /**
     * context must be the GalleryActivity, because it is cast here and later receives
     * onPhotoSelection calls; maxSelection becomes the hard cap on the strip.
     */
    GalleryView(Context context, LinearLayout view, HListView parent, LinearLayout done_parent, int maxSelection) {
        mMaxPhotoSelection = maxSelection;
        mView = view;
        galleryActivity = (GalleryActivity) context;
        imageLoader = ImageLoader.getInstance();
        listView = (ListView) mView.findViewById(R.id.listViewImage);
        textViewEmpty = (TextView) mView.findViewById(R.id.textview_no_gallery_image);
        // Shows the platform gallery icon while a thumbnail loads and when a path is empty, and
        // keeps loaded images in the disk cache.
        options = new DisplayImageOptions.Builder().showStubImage(android.R.drawable.ic_menu_gallery)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery).cacheOnDisk(true).build();
        HListView mHListView = (HListView) (parent).findViewById(R.id.hListView1);
        mHListView.setHeaderDividersEnabled(true);
        mHListView.setFooterDividersEnabled(true);
        mGridView = (GridView) mView.findViewById(R.id.gridGallery);
        mLinearBottom = (LinearLayout) (parent).findViewById(R.id.linearBottom);
        LinearLayout done = (LinearLayout) (done_parent).findViewById(R.id.imageDone1);
        // fillAlbums runs only after mGridView and textViewEmpty are looked up, because its
        // preselection calls fillGallery, which writes to both. A failure is only logged, so the
        // view still builds with whatever album list was made.
        try {
            fillAlbums();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Built after fillAlbums because mAlbumsList only exists once it has run; the strip starts
        // from an empty list that SubAlbumAdapter then owns as selectedPaths.
        albumAdapter = new AlbumAdapter(mView.getContext(), mAlbumsList);
        mAdapter = new SubAlbumAdapter(context, new ArrayList<String>());
        mHListView.setAdapter(mAdapter);
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new list_click());
        listView.setOnScrollListener(new Scroll_click());
        // grid_click keeps the activity context for its onPhotoSelection callbacks.
        mGridView.setOnItemClickListener(new grid_click(context));
        // Loaded once and reused on every tap of the done button.
        final Animation scaleAnimation = AnimationUtils.loadAnimation(mView.getContext(), R.anim.scale);

        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.startAnimation(scaleAnimation);
                // Set on each tap, replacing the previous listener, so each finished animation
                // starts one task.
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Work starts only when the scale animation ends, so the button's feedback
                        // completes before the progress dialog appears.
                        new MyCustomAsyncTask(context).execute();
                    }

                });
            }
        });
    }

    /**
     * Checks the selection against the current frame layout, decodes the photos into the shared
     * Constants slots and opens the next screen, with a progress dialog shown for the whole run.
     */
    @SuppressLint("StaticFieldLeak")
    public class MyCustomAsyncTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        MyCustomAsyncTask(Context context) {
            // Created with the activity context and its custom theme here so onPreExecute can show
            // it at once.
            dialog = new ProgressDialog(context, R.style.MyTheme);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Loading, Please wait...");
            // Not cancelable, so only onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // An empty selection skips all decoding and navigation and only shows the prompt
                // in the else branch.
                if (mAdapter.selectedPaths.size() > 0) {
                    String msg = null;
                    // set when the mask collage must not be opened
                    boolean checkLimit = false;
                    // Reset to 1 on every non-empty run, whichever screen opens next.
                    GalleryActivity.frameIndex = 1;
                    // valueclik picks the target. A value of 0 leads to HomeActivity with the
                    // count taken from tab_pos, and 3 leads to MainActivity with the count taken
                    // from no_of_frames_1. Any other value does nothing beyond the reset above.
                    if (CrossGridFrames.valueclik == 0) {
                        // Tab n needs exactly n+1 photos. For example, tab 2 with 3 selected
                        // decodes slots 0 to 2 in selection order, while tab 2 with 4 selected
                        // only sets a message and opens nothing.
                        switch (GalleryActivity.tab_pos) {
                            case 0:  // to select single image
                                // Unlike the other tabs, a count other than 1 here leaves msg
                                // null, so nothing is shown.
                                if (mAdapter.selectedPaths.size() == 1) {
                                    // Decoding happens before startActivity so HomeActivity finds
                                    // its bitmaps already in Constants.
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in
                                    // the task and drops the screens above it instead of stacking
                                    // a new copy.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    // Must follow startActivity to replace the default transition
                                    // with the slide animation.
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                }
                                break;

                            case 1:
                                if (mAdapter.selectedPaths.size() == 2) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    // Only tabs 1 to 4 clear Editor.showEffect1; tab 0 and tabs 5 to
                                    // 8 leave it as it was.
                                    Editor.showEffect1 = false;
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    // Kept for the shared toast shown after the switch.
                                    msg = "please select 2 images";
                                }
                                break;

                            case 2:
                                if (mAdapter.selectedPaths.size() == 3) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    Editor.showEffect1 = false;
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 3 images";
                                }
                                break;

                            case 3:
                                if (mAdapter.selectedPaths.size() == 4) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    Editor.showEffect1 = false;
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 4 images";
                                }
                                break;

                            case 4:
                                if (mAdapter.selectedPaths.size() == 5) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    Editor.showEffect1 = false;
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 5 images";
                                }
                                break;

                            case 5:
                                if (mAdapter.selectedPaths.size() == 6) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 6 images";
                                }
                                break;

                            case 6:
                                if (mAdapter.selectedPaths.size() == 7) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 7 images";
                                }
                                break;

                            case 7:
                                if (mAdapter.selectedPaths.size() == 8) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                    decodeFile(7, mAdapter.selectedPaths.get(7));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 8 images";
                                }
                                break;

                            case 8:
                                if (mAdapter.selectedPaths.size() == 9) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                    decodeFile(7, mAdapter.selectedPaths.get(7));
                                    decodeFile(8, mAdapter.selectedPaths.get(8));
                                    Intent intent = new Intent(mView.getContext(), HomeActivity.class);
                                    intent.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                                    intent.putExtra("no_of_frames", GalleryActivity.no_of_frames);
                                    intent.putExtra("key_image_pos", GalleryActivity.image_pos);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mView.getContext().startActivity(intent);
                                    galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                                } else {
                                    msg = "please select 9 images";
                                }
                                break;

                            // Tabs outside 0 to 8 do nothing and set no message.
                            default:
                                break;
                        }
                    }
                    if (CrossGridFrames.valueclik == 3) {
                        if (mAdapter.selectedPaths.size() == 0) {
                            Toast.makeText(mView.getContext(), "please select the images", Toast.LENGTH_SHORT).show();
                        }
                        // The intent and its extras are built before the count is checked; it is
                        // started only if checkLimit stays false after the switch.
                        Intent mainActivity1 = new Intent(mView.getContext(), MainActivity.class);
                        mainActivity1.putExtra("key_tab_pos", GalleryActivity.tab_pos);
                        mainActivity1.putExtra("no_of_frames", GalleryActivity.no_of_frames_1);
                        mainActivity1.putExtra("key_image_pos", GalleryActivity.image_pos);
                        // Same exact-count rule keyed by the frame enum: SINGLEFRAMES needs 1
                        // photo, up to NINEFRAMES needing 9. Any mismatch sets checkLimit so
                        // MainActivity is not opened.
                        switch (GalleryActivity.no_of_frames_1) {
                            case SINGLEFRAMES:
                                if (mAdapter.selectedPaths.size() == 1) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 1 images";
                                }
                                break;
                            case TWOFRAMES:
                                if (mAdapter.selectedPaths.size() == 2) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 2 images";
                                }
                                break;
                            case THREEFRAMES:
                                if (mAdapter.selectedPaths.size() == 3) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 3 images";
                                }
                                break;
                            case FOURFRAMES:
                                if (mAdapter.selectedPaths.size() == 4) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 4 images";
                                }
                                break;
                            case FIVEFRAMES:
                                if (mAdapter.selectedPaths.size() == 5) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 5 images";
                                }
                                break;
                            case SIXFRAMES:
                                if (mAdapter.selectedPaths.size() == 6) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 6 images";
                                }
                                break;
                            case SEVENFRAMES:
                                if (mAdapter.selectedPaths.size() == 7) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 7 images";
                                }
                                break;
                            case EIGHTFRAMES:
                                if (mAdapter.selectedPaths.size() == 8) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                    decodeFile(7, mAdapter.selectedPaths.get(7));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 8 images";
                                }
                                break;
                            case NINEFRAMES:
                                if (mAdapter.selectedPaths.size() == 9) {
                                    decodeFile(0, mAdapter.selectedPaths.get(0));
                                    decodeFile(1, mAdapter.selectedPaths.get(1));
                                    decodeFile(2, mAdapter.selectedPaths.get(2));
                                    decodeFile(3, mAdapter.selectedPaths.get(3));
                                    decodeFile(4, mAdapter.selectedPaths.get(4));
                                    decodeFile(5, mAdapter.selectedPaths.get(5));
                                    decodeFile(6, mAdapter.selectedPaths.get(6));
                                    decodeFile(7, mAdapter.selectedPaths.get(7));
                                    decodeFile(8, mAdapter.selectedPaths.get(8));
                                } else {
                                    checkLimit = true;
                                    msg = "please select 9 images";
                                }
                                break;
                            // An unknown frame value blocks the launch but sets no message.
                            default:
                                checkLimit = true;
                                break;
                        }
                        // The mask-collage path shows its message here; the later msg check is
                        // limited to valueclik 0, so the same text is not shown twice.
                        if (msg != null && !msg.equals("")) {

                            // Reuses the activity's shared Toast and its text view, centred and
                            // offset 100 pixels vertically.
                            GalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                            GalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
                            GalleryActivity.toasttext.setText(msg);
                            GalleryActivity.toast.show();
                        }
                        // Reached with all slots decoded only when the count matched, since every
                        // mismatch set checkLimit.
                        if (!checkLimit) {
                            mainActivity1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mView.getContext().startActivity(mainActivity1);
                            galleryActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                        }
                    }
                    // Shows the count message from the HomeActivity switch, if one was set.
                    if (msg != null) {
                        if (CrossGridFrames.valueclik == 0) {

                            GalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                            GalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
                            GalleryActivity.toasttext.setText(msg);
                            GalleryActivity.toast.show();
                        }
                    }
                } else {
                    // Reached only with an empty selection, since the outer test already took
                    // every size above zero.
                    if (mAdapter.selectedPaths.size() == 0) {
                        GalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                        GalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
                        GalleryActivity.toasttext.setText("Please Select Images to create collage");
                        GalleryActivity.toast.show();
                    }
                }
            } catch (Exception e1) {
                // Any exception ends the run early and is only logged; onPostExecute still
                // dismisses the dialog.
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Avoids dismissing a dialog that is no longer showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Decodes one image file into Constants slot slot, shrunk so its longer side is near 800 px
     * and rotated upright from its EXIF orientation. A file that cannot be opened throws before
     * any slot is assigned, so that slot keeps its old bitmap.
     */
    private void decodeFile(int slot, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No density scaling or dithering and full 32-bit colour, so only inSampleSize shrinks the
        // image.
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            // First pass reads only the dimensions into outWidth and outHeight without allocating
            // pixels; the stream is closed right after.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Integer ratio of the longer side to 800. A 4000x3000 photo gives 5, 1600x1200 gives
            // 2, and 1000x750 gives 1 because 1000/800 rounds down. Sides of 800 or less keep 1.
            options.inSampleSize = Math.max(options.outWidth, options.outHeight) > 800 ? Math.max(options.outWidth, options.outHeight) / 800 : 1;
            // Second pass decodes the pixels, reusing the same options with the sample size now
            // set.
            options.inJustDecodeBounds = false;
            ExifInterface exif = null;
            // Stays 0 when the EXIF data cannot be read or lacks the tag, which leaves the matrix
            // as identity.
            int orientation = 0;
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            }
            Matrix matrix = new Matrix();
            // Only the three plain rotations are handled; any other orientation value leaves the
            // image as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            if (slot == 0) {
                // Slot n maps to Constants.image(n+1); values outside 0 to 8 decode nothing. Each
                // slot is written only when its own decode runs, so slots beyond the current
                // selection keep bitmaps from an earlier run.
                Constants.image1 = BitmapFactory.decodeFile(path, options);
                // A null decode leaves the slot null. If createBitmap runs out of memory, the
                // catch below leaves the unrotated bitmap in the slot.
                if (Constants.image1 != null) {
                    // Redraws the bitmap through the rotation matrix with filtering; at 90 and 270
                    // degrees its width and height swap.
                    Constants.image1 = Bitmap.createBitmap(Constants.image1, 0, 0, Constants.image1.getWidth(), Constants.image1.getHeight(), matrix, true);
                }
            } else if (slot == 1) {
                Constants.image2 = BitmapFactory.decodeFile(path, options);
                if (Constants.image2 != null) {
                    Constants.image2 = Bitmap.createBitmap(Constants.image2, 0, 0, Constants.image2.getWidth(), Constants.image2.getHeight(), matrix, true);
                }
            } else if (slot == 2) {
                Constants.image3 = BitmapFactory.decodeFile(path, options);
                if (Constants.image3 != null) {
                    Constants.image3 = Bitmap.createBitmap(Constants.image3, 0, 0, Constants.image3.getWidth(), Constants.image3.getHeight(), matrix, true);
                }
            } else if (slot == 3) {
                Constants.image4 = BitmapFactory.decodeFile(path, options);
                if (Constants.image4 != null) {
                    Constants.image4 = Bitmap.createBitmap(Constants.image4, 0, 0, Constants.image4.getWidth(), Constants.image4.getHeight(), matrix, true);
                }
            } else if (slot == 4) {
                Constants.image5 = BitmapFactory.decodeFile(path, options);
                if (Constants.image5 != null) {
                    Constants.image5 = Bitmap.createBitmap(Constants.image5, 0, 0, Constants.image5.getWidth(), Constants.image5.getHeight(), matrix, true);
                }
            } else if (slot == 5) {
                Constants.image6 = BitmapFactory.decodeFile(path, options);
                if (Constants.image6 != null) {
                    Constants.image6 = Bitmap.createBitmap(Constants.image6, 0, 0, Constants.image6.getWidth(), Constants.image6.getHeight(), matrix, true);
                }
            } else if (slot == 6) {
                Constants.image7 = BitmapFactory.decodeFile(path, options);
                if (Constants.image7 != null) {
                    Constants.image7 = Bitmap.createBitmap(Constants.image7, 0, 0, Constants.image7.getWidth(), Constants.image7.getHeight(), matrix, true);
                }
            } else if (slot == 7) {
                Constants.image8 = BitmapFactory.decodeFile(path, options);
                if (Constants.image8 != null) {
                    Constants.image8 = Bitmap.createBitmap(Constants.image8, 0, 0, Constants.image8.getWidth(), Constants.image8.getHeight(), matrix, true);
                }
            } else if (slot == 8) {
                Constants.image9 = BitmapFactory.decodeFile(path, options);
                if (Constants.image9 != null) {
                    Constants.image9 = Bitmap.createBitmap(Constants.image9, 0, 0, Constants.image9.getWidth(), Constants.image9.getHeight(), matrix, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Memory exhaustion is caught like an I/O error, so an oversized photo leaves its slot
            // unchanged or unrotated and the caller goes on to the next path.
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on an album row: marks it selected, loads its photos into the grid and pauses
     * thumbnail reloading.
     */
    class list_click implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isAlbumView) {
                try {
                    // Runs before fillGallery so the highlight changes along with the grid; an
                    // out-of-range position throws and is logged here.
                    refreshAlbumListSelection(position);
                    fillGallery(mAlbumsList.get(position).bucketId);
                    // Set after notifyDataSetChanged, but the rebind that call causes runs after
                    // this handler returns. Recycled rows therefore keep their current thumbnails
                    // instead of reloading them, until scrolling sets the flag again.
                    imageLoadEnabled = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns thumbnail loading back on whenever the list starts, changes or stops scrolling.
     */
    class Scroll_click implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            imageLoadEnabled = true;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * Puts the album adapter back on the list and plays the reverse slide; the grid and the
     * selection strip are left as they are.
     */
    public void onBackPressed() {
        isAlbumView = true;
        listView.setAdapter(albumAdapter);
        galleryActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Binds mAlbumsList to rows that show a cover thumbnail, the bucket name and a folder icon
     * reflecting the selected flag.
     */
    public class AlbumAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        ArrayList<Album> albums;

        AlbumAdapter(Context context, ArrayList<Album> mAlbumsList) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            albums = new ArrayList<>();
            // Keeps the caller's list rather than the empty one made above, so flags changed
            // through mAlbumsList show here after notifyDataSetChanged.
            this.albums = mAlbumsList;
            // Sets the outer displayMetrics field that getView uses to size cells.
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Album getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(R.layout.grid_collage_row_album_item, null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A freshly inflated row has no image yet, so loading is turned back on even right
                // after an album tap.
                imageLoadEnabled = true;
            }
            // If inflation failed, the row stays null and nothing is bound.
            if (convertView != null) {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
                ImageView imageViewnew = (ImageView) convertView.findViewById(R.id.folder_image);
                LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.dd);
                TextView txtName = (TextView) convertView.findViewById(R.id.albumName);
                // Square cell a quarter of the screen width: a 1080 px wide screen gives 270 by
                // 270.
                ll.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.25);
                ll.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.25);
                if (albums.get(position).isSelected()) {
                    imageViewnew.setImageResource(R.drawable.folder_icon1_select2);
                } else {
                    imageViewnew.setImageResource(R.drawable.folder_icon1_select);
                }
                // When off, the ImageView keeps whatever thumbnail it last showed.
                if (imageLoadEnabled) {
                    try {
                        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                        // Media-store file paths are turned into file URIs for the image loader.
                        imageLoader.displayImage("file://" + albums.get(position).imageUrl,
                                imageView, options, new AlbumImageListener());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                txtName.setText(albums.get(position).name);
            }
            return convertView;
        }

        class AlbumImageListener extends SimpleImageLoadingListener {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    /**
     * Backs the horizontal strip of chosen photos; the order of selectedPaths is the order of the
     * collage slots.
     */
    public class SubAlbumAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<String> selectedPaths;

        SubAlbumAdapter(Context context, ArrayList<String> arrayUrl) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            selectedPaths = new ArrayList<>();
            // The list passed in becomes selectedPaths; the empty list made above is dropped.
            this.selectedPaths = arrayUrl;
        }

        /**
         * Appends a path while the list is below mMaxPhotoSelection; otherwise it shows a styled
         * toast and leaves the list unchanged. Nothing checks for duplicates, so tapping the same
         * photo twice adds it twice.
         */
        private void addElements_two(String newItem) {
            if (selectedPaths.size() < mMaxPhotoSelection) {
                selectedPaths.add(newItem);
                notifyDataSetChanged();
            } else {
                Toast toast = Toast.makeText(context, "Maximum 2 photos can be selected.", Toast.LENGTH_SHORT);
                // The default toast view is padded and given the custom background before it
                // shows.
                View view = toast.getView();
                view.setPadding(30, 30, 30, 30);
                view.setBackgroundResource(R.drawable.custom_toast);
                toast.show();
            }
        }

        /**
         * Removes by index; an empty list is left alone but the strip is still redrawn. An index
         * past the end throws IndexOutOfBoundsException to the caller.
         */
        private void remove(int itemAt) {
            if (selectedPaths != null && selectedPaths.size() > 0) {
                selectedPaths.remove(itemAt);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return selectedPaths.size();
        }

        @Override
        public String getItem(int position) {
            return selectedPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each bind reloads the thumbnail and attaches a new remove listener for the current
         * position, so positions stay correct after removals shift the list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_collage_test_item_1, null);
            }
            try {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                imageLoader.displayImage("file://" + selectedPaths.get(position),
                        imageView, options, new SubAlbumImageListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setOnClickListener(new RemoveItemClickListener(position));
            return convertView;
        }

        class SubAlbumImageListener extends SimpleImageLoadingListener {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        /**
         * Captures the position at bind time; after a removal, notifyDataSetChanged rebinds every
         * row with fresh positions.
         */
        class RemoveItemClickListener implements OnClickListener {
            private final int position;

            RemoveItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                try {
                    // Goes through the outer removeElements so GalleryActivity learns the new
                    // count.
                    removeElements(position);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setMultiSelection(boolean multiSelectionEnabled) {

    }

    /**
     * GONE takes the gallery out of layout instead of only hiding it.
     */
    public void setVisibility(boolean status) {
        if (status) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears mArrayUrl when it exists and empties mLinearBottom; selectedPaths is not touched.
     */
    public void refresh() {
        if (mArrayUrl != null) {
            mArrayUrl.clear();
        }
        if (mLinearBottom != null) {
            mLinearBottom.removeAllViews();
        }
    }

    /**
     * Routes grid taps through the adapter so its mMaxPhotoSelection check applies.
     */
    private void addElementstwo(String newItem) {
        mAdapter.addElements_two(newItem);

    }

    /**
     * Removes a strip item, redraws and reports the new count to GalleryActivity; a stale index is
     * caught and logged, which skips the report.
     */
    private void removeElements(int itemAt) {
        try {
            mAdapter.remove(itemAt);
            mAdapter.notifyDataSetChanged();
            galleryActivity.onPhotoSelection(mAdapter.getCount());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the current album's paths to grid cells, each with a toggle button. Toggle states live
     * in checkedStates keyed by position, so each new adapter per album starts with none checked.
     */
    public class GridAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<String> items;
        SparseBooleanArray checkedStates;
        OnCheckedChangeListener checkListener = new GridCheckListener();

        GridAdapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            checkedStates = new SparseBooleanArray();
            this.items = new ArrayList<>();
            this.items = arrayList;
        }

        /**
         * Collects checked paths in grid order by walking items and reading checkedStates;
         * positions never toggled read false.
         */
        ArrayList<String> getSelectedUrls() {
            ArrayList<String> selUrls = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (checkedStates.get(i)) {
                    selUrls.add(items.get(i));
                }
            }
            return selUrls;
        }

        @Override
        public int getCount() {
            // Counts the outer imageUrls field, which fillGallery set to the same list as items
            // when it built this adapter.
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(R.layout.grid_collage_row_multiphoto_item, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ToggleButton toggleButton = (ToggleButton) convertView.findViewById(R.id.toggleButton1);
            try {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                imageLoader.displayImage("file://" + imageUrls.get(position),
                        imageView, options, new GridImageListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tag is set before setChecked because a recycled cell still has its previous
            // listener attached. setChecked may fire that listener, and with the new tag it writes
            // the state just read back to the same position.
            toggleButton.setTag(position);
            toggleButton.setChecked(checkedStates.get(position));
            // One shared listener serves every cell and finds the position through the tag.
            toggleButton.setOnCheckedChangeListener(checkListener);
            return convertView;
        }

        class GridImageListener extends SimpleImageLoadingListener {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        class GridCheckListener implements OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the new state under the cell's position tag.
                checkedStates.put((Integer) buttonView.getTag(), isChecked);
                gridAdapter.getSelectedUrls().size();
            }
        }
    }

    /**
     * Handles a grid tap: adds the tapped path to the strip while fewer than the layout's frame
     * count are chosen, and otherwise shows the limit message.
     */
    class grid_click implements OnItemClickListener {

        private final Context context;

        grid_click(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Incremented on every tap, and overwritten with the limit when the selection is full.
            GalleryActivity.count++;
            try {
                if (CrossGridFrames.valueclik == 3) {
                    int no;
                    // Maps the frame enum to a photo count; SINGLEFRAMES and any other value fall
                    // to 1.
                    switch (GalleryActivity.no_of_frames_1) {
                        case TWOFRAMES:
                            no = 2;
                            break;
                        case THREEFRAMES:
                            no = 3;
                            break;
                        case FOURFRAMES:
                            no = 4;
                            break;
                        case FIVEFRAMES:
                            no = 5;
                            break;
                        case SIXFRAMES:
                            no = 6;
                            break;
                        case SEVENFRAMES:
                            no = 7;
                            break;
                        case EIGHTFRAMES:
                            no = 8;
                            break;
                        case NINEFRAMES:
                            no = 9;
                            break;
                        default:
                            no = 1;
                            break;
                    }
                    // Same as size < no. With no = 3, a third photo is added at size 2, while a
                    // tap at size 3 shows the limit toast instead.
                    if (mAdapter.selectedPaths.size() <= no - 1) {

                        String strUrl = imageUrls.get(position);
                        // addElements_two also applies mMaxPhotoSelection, so the smaller of the
                        // two limits wins, and its own toast appears when only that limit is hit.
                        addElementstwo(strUrl);
                        ((GalleryActivity) context).onPhotoSelection((mAdapter.getCount()));
                        // Cleared on every accepted tap.
                        Editor.showEffect1 = false;
                    } else {
                        // Sets the tap counter to the limit so the message below shows the
                        // maximum.
                        GalleryActivity.count = no;
                        GalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                        GalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
                        GalleryActivity.toasttext.setText("Maximum " + GalleryActivity.count + " Photos can be selected");

                        GalleryActivity.toast.show();
                    }
                }
                // valueclik 0 takes the limit from the int no_of_frames; values outside 2 to 9
                // give 1.
                if (CrossGridFrames.valueclik == 0) {
                    int no = 1;
                    if (GalleryActivity.no_of_frames == 2) {
                        no = 2;
                    } else if (GalleryActivity.no_of_frames == 3) {
                        no = 3;
                    } else if (GalleryActivity.no_of_frames == 4) {
                        no = 4;
                    } else if (GalleryActivity.no_of_frames == 5) {
                        no = 5;
                    } else if (GalleryActivity.no_of_frames == 6) {
                        no = 6;
                    } else if (GalleryActivity.no_of_frames == 7) {
                        no = 7;
                    } else if (GalleryActivity.no_of_frames == 8) {
                        no = 8;
                    } else if (GalleryActivity.no_of_frames == 9) {
                        no = 9;
                    }
                    if (mAdapter.selectedPaths.size() <= no - 1) {

                        String strUrl = imageUrls.get(position);
                        addElementstwo(strUrl);
                        ((GalleryActivity) context).onPhotoSelection((mAdapter.getCount()));
                        Editor.showEffect1 = false;
                    } else {
                        GalleryActivity.count = no;
                        GalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                        GalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
                        GalleryActivity.toasttext.setText("Maximum " + GalleryActivity.count + " Photos can be selected");
                        GalleryActivity.toast.show();
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Loads one bucket's paths, newest modified first, into a fresh imageUrls and binds a new
     * GridAdapter to it. Rows that fail or point to empty files are skipped, and an empty result
     * swaps the grid for the empty-gallery text.
     */
    private void fillGallery(String albumId) {
        try {
            Cursor cursor = mView.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{albumId}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Replaced rather than cleared, so the previous GridAdapter keeps the old list until
            // it is swapped out below.
            imageUrls = new ArrayList<>();
            if (cursor != null) {
                // A failure on one row is logged and the loop moves on to the next.
                for (int i = 0; i < cursor.getCount(); i++) {
                    try {
                        cursor.moveToPosition(i);
                        int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        checkCorruptImages(cursor, dataColumn);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
                cursor.close();
            }
            // The grid is shown first and hidden again below only if nothing was added.
            textViewEmpty.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            gridAdapter = new GridAdapter(mView.getContext(), imageUrls);
            mGridView.setAdapter(gridAdapter);
            if (imageUrls == null || imageUrls.size() <= 0) {
                textViewEmpty.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the grid's space in the layout while the empty text shows.
                mGridView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the row's path only when the file's length is nonzero; File.length also returns 0 for a
     * missing file, so those rows are skipped too. A null path throws in the File constructor and
     * is logged.
     */
    private void checkCorruptImages(Cursor cursor, int dataColumn) {
        try {

            File _file= new File(cursor.getString(dataColumn));
            double filSize =  _file.length();
            if (filSize != 0.0){
             imageUrls.add(cursor.getString(dataColumn));
             }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * One entry in the album list: display name, the path of its cover image, the bucket id used
     * to query its photos, and whether it is the highlighted row.
     */
    public class Album {
        String name, imageUrl, bucketId;
        private boolean selected;

        void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        void setName(String name) {
            this.name = name;
        }

        String getName() {
            return this.name;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Clears every selected flag, then sets the one at position, so at most one album is
     * highlighted; an out-of-range position throws after the clearing.
     */
    private void refreshAlbumListSelection(int position) {
        if (mAlbumsList != null && mAlbumsList.size() > 0) {
            for (int i = 0; i < mAlbumsList.size(); i++) {
                mAlbumsList.get(i).setSelected(false);
            }
            mAlbumsList.get(position).setSelected(true);
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Picks the album shown first. A bucket named camera in any letter case wins at once;
     * otherwise the album with the most images wins, the earlier one on ties. Albums with no
     * images never win, so ind stays -1 when every count is 0 or below and the grid stays empty.
     */
    private void fillAlbumFirst() {
        int ind = -1;
        if (mAlbumsList != null) {
            int imageCount = 0;
            for (int i = 0; i < mAlbumsList.size(); i++) {
                try {
                    // A null name throws here; the exception is logged and the album is still
                    // counted below.
                    if (mAlbumsList.get(i).getName().equalsIgnoreCase("camera")) {
                        ind = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Strictly greater, so a tie keeps the earlier album; the count is queried
                    // again to store it.
                    if (getAlbumImageCount(mAlbumsList.get(i).bucketId) > imageCount) {
                        imageCount = getAlbumImageCount(mAlbumsList.get(i).bucketId);
                        ind = i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ind != -1) {
            // The album adapter does not exist yet during construction, so it picks up this
            // selected flag when it first binds.
            if (listView != null) {
                mAlbumsList.get(ind).setSelected(true);
                try {
                    fillGallery(mAlbumsList.get(ind).bucketId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts media-store rows for a bucket: -1 when the query returns no cursor, and 0 for a null
     * id or a failed query. Zero-length files are counted here, unlike in fillGallery.
     */
    private int getAlbumImageCount(String albumId) {
        int count = 0;
        if (albumId != null) {
            try {
                Cursor cursor = mView.getContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.BUCKET_ID + "=?",
                        new String[]{albumId},
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                if (cursor == null) {
                    count = -1;
                } else {
                    count = cursor.getCount();
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Builds mAlbumsList from every image row, newest modified first, keeping the first row seen
     * for each bucket display name, then preselects an album.
     */
    private void fillAlbums() {
        isAlbumView = true;
        mAlbumsList = new ArrayList<>();
        Cursor cursor = mView.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        HashSet<String> albumNames = new HashSet<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Album album = new Album();
                cursor.moveToPosition(i);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                cursor.getColumnIndex(MediaStore.Images.Media._ID);
                String name = cursor.getString(bucketNameColumn);
                album.setName(name);
                album.setImageUrl(cursor.getString(dataColumn));
                album.bucketId = cursor.getString(bucketIdColumn);
                // HashSet.add returns false for a name already seen, so each album keeps its
                // newest image as cover along with that row's bucket id. Two buckets with the same
                // display name merge into the one holding the newest image.
                if (albumNames.add(name)) {
                    mAlbumsList.add(album);
                }
            }
            cursor.close();
        }
        try {
            // Runs last because it needs the finished list.
            fillAlbumFirst();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
