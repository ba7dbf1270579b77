/*
 * Builds a photo picker over the device's MediaStore images. At construction it groups all
 * external images into one album per distinct bucket display name, picks a starting album and
 * loads that album's non-empty files into a grid. Tapping an album reloads the grid for its
 * bucket. Tapping a grid cell appends its path to a horizontal strip held by SubAlbumAdapter, and
 * tapping a strip item removes it; both changes are reported to the owning
 * TrendyCollageGalleryActivity. The done button plays a scale animation and then runs an AsyncTask
 * that sets the activity's photosPicked flag when the strip is non-empty. The views, adapters and
 * path lists are shared by the nested classes through the outer instance.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Editor;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.hlistview.widget.HListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class TrendyGalleryView implements View.OnClickListener {
    /**
     * Shared singleton loader used by all three adapters; each getView calls init on it before
     * displaying.
     */
    private ImageLoader imageLoader;
    /**
     * Stays null until the AlbumAdapter constructor stores the screen metrics here;
     * AlbumAdapter.getView reads it to size album tiles.
     */
    private DisplayMetrics displayMetrics = null;
    /**
     * Adapter for the horizontal strip of picked photos. Its selectedPaths size is checked by the
     * grid's 9-photo limit and by the done task.
     */
    private SubAlbumAdapter mAdapter;
    private GridAdapter gridAdapter;
    private AlbumAdapter albumAdapter;
    private GridView mGridView;
    private ListView listView;
    private LinearLayout mLinearBottom, mView;
    private DisplayImageOptions options;
    /**
     * One Album per distinct bucket display name, built by fillAlbums. Album-list click positions
     * index straight into it, because AlbumAdapter wraps this same list object.
     */
    private ArrayList<Album> mAlbumsList;
    private TextView textViewEmpty;
    /**
     * Non-empty file paths of the album now open in the grid. fillGallery replaces this list on
     * every call; GridAdapter.getCount, GridAdapter.getView and the grid click listener all read
     * it directly.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> mArrayUrl;
    /**
     * Upper bound on the strip size, enforced in addElements_two; the constructor overwrites this
     * default of 5.
     */
    private int mMaxPhotoSelection = 5;
    /**
     * isAlbumView gates album-list clicks. loadImages decides whether AlbumAdapter.getView
     * requests thumbnails. Scroll-state changes and newly inflated rows set it to true; opening an
     * album sets it to false.
     */
    private boolean isAlbumView, loadImages = true;
    private TrendyCollageGalleryActivity galleryActivity;

    /**
     * The context must be a TrendyCollageGalleryActivity, or the cast on the next lines throws
     * ClassCastException. mView, textViewEmpty, options and mGridView are assigned before
     * fillAlbums runs, because fillAlbums can reach fillGallery, which uses all of them.
     */
    TrendyGalleryView(Context context, LinearLayout view, HListView parent, LinearLayout doneParent, int maxPhotoSelection) {
        this.mMaxPhotoSelection = maxPhotoSelection;
        this.mView = view;
        this.galleryActivity = (TrendyCollageGalleryActivity) context;
        this.imageLoader = ImageLoader.getInstance();
        this.listView = (ListView) this.mView.findViewById(R.id.listViewImage);
        this.textViewEmpty = (TextView) this.mView.findViewById(R.id.textview_no_gallery_image);
        // Both placeholders are the system gallery icon, and loaded images are also cached on
        // disk.
        this.options = new DisplayImageOptions.Builder()
                .showStubImage(android.R.drawable.ic_menu_gallery)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
                .cacheOnDisk(true).build();

        HListView horizontalList = (HListView) parent.findViewById(R.id.hListView1);
        horizontalList.setHeaderDividersEnabled(true);
        horizontalList.setFooterDividersEnabled(true);
        this.mGridView = (GridView) this.mView.findViewById(R.id.gridGallery);
        this.mLinearBottom = (LinearLayout) parent.findViewById(R.id.linearBottom);
        LinearLayout imageDone = (LinearLayout) doneParent.findViewById(R.id.imageDone1);
        // If fillAlbums throws, the exception is only printed. mAlbumsList then keeps whatever was
        // added before the failure, because it is created first thing in fillAlbums.
        try {
            fillAlbums();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.albumAdapter = new AlbumAdapter(this.mView.getContext(), this.mAlbumsList);
            // The strip starts with an empty list, and grid taps append to that same list object.
            this.mAdapter = new SubAlbumAdapter(context, new ArrayList<>());
            horizontalList.setAdapter(this.mAdapter);
            this.listView.setAdapter(this.albumAdapter);
            this.listView.setOnItemClickListener(new AlbumItemClickListener());
            this.listView.setOnScrollListener(new AlbumScrollListener());
            this.mGridView.setOnItemClickListener(new GridItemClickListener(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Animation animScale = AnimationUtils.loadAnimation(this.mView.getContext(), R.anim.scale);
        // setAnimationListener replaces any listener already on the shared animation, so repeated
        // taps do not stack up. Each tap starts one task when its scale animation ends.
        imageDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(animScale);
                animScale.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new MyCustomAsyncTask(context).execute();
                    }
                });
            }
        });
    }

    /**
     * Returns the list to album mode by reattaching the album adapter. The grid and the strip are
     * left untouched. The transition call sets the slide animation for the activity's next
     * transition.
     */
    public void onBackPressed() {
        this.isAlbumView = true;
        this.listView.setAdapter(this.albumAdapter);
        this.galleryActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Queries the bucket's images newest first and keeps only non-empty files in a fresh imageUrls
     * list. It then builds a new GridAdapter, so toggle states from the previous album are
     * dropped. Exceptions are printed, and the views keep their previous state.
     */
    private void fillGallery(String bucketId) {
        try {
            Cursor imagecursor = this.mView.getContext().getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"},
                            "bucket_id=?", new String[]{bucketId}, "date_modified DESC");
            this.imageUrls = new ArrayList<String>();
            if (imagecursor != null) {
                // Rows are visited by position. For each row, checkCorruptImages appends the path
                // only when the file has content.
                for (int i = 0; i < imagecursor.getCount(); i++) {
                    imagecursor.moveToPosition(i);
                    checkCorruptImages(imagecursor, imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                imagecursor.close();
            }
            // The grid is shown first and hidden again below if nothing survived the filter.
            this.textViewEmpty.setVisibility(View.GONE);
            this.mGridView.setVisibility(View.VISIBLE);
            this.gridAdapter = new GridAdapter(this.mView.getContext(), this.imageUrls);
            this.mGridView.setAdapter(this.gridAdapter);
            if (this.imageUrls == null || this.imageUrls.size() <= 0) {
                this.textViewEmpty.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the grid's layout space while the empty text shows.
                this.mGridView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File.length returns 0 for a missing file as well as for an empty one, so stale paths are
     * dropped too. A null DATA value makes the File constructor throw NullPointerException, which
     * is caught, so that row is simply skipped.
     */
    private void checkCorruptImages(Cursor cursor, int columnIndex) {
        try {
            File file = new File(cursor.getString(columnIndex));
            // skip empty files
            if (file.length() != 0) {
                this.imageUrls.add(cursor.getString(columnIndex));
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Scans every external image newest first. The HashSet keeps only the first row for each
     * display name, so an album's imageUrl is its newest image and its bucketId comes from that
     * row. Example: rows Camera(b1), Screenshots(b2), Camera(b1) give two albums. Two buckets that
     * share a display name collapse into one entry.
     */
    private void fillAlbums() {
        this.isAlbumView = true;
        this.mAlbumsList = new ArrayList<TrendyGalleryView.Album>();
        Cursor imagecursor = this.mView.getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id"}, null, null,
                        "date_modified DESC");
        HashSet<String> album_name = new HashSet<String>();
        if (imagecursor != null) {
            for (int i = 0; i < imagecursor.getCount(); i++) {
                Album objAlbum = new Album();
                imagecursor.moveToPosition(i);
                int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int displayNameColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                int thumbUrlColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                String name = imagecursor.getString(displayNameColumnIndex);
                objAlbum.setName(name);
                objAlbum.setImageUrl(imagecursor.getString(dataColumnIndex));
                objAlbum.bucketId = imagecursor.getString(bucketIdColumnIndex);
                // HashSet.add returns false for a name already seen, so a null display name is
                // also admitted once.
                if (album_name.add(name)) {
                    this.mAlbumsList.add(objAlbum);
                }
            }
            imagecursor.close();
        }
        try {
            // This runs only after the album list is complete, because fillAlbumFirst compares
            // every album.
            fillAlbumFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE removes the panel from layout rather than just hiding it.
     */
    public void setVisibility(boolean show) {
        if (show) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears mArrayUrl and removes mLinearBottom's child views. The strip adapter's selectedPaths
     * is not touched here.
     */
    void clearSelections() {
        if (mArrayUrl != null) {
            mArrayUrl.clear();
        }
        if (mLinearBottom != null) {
            mLinearBottom.removeAllViews();
        }
    }

    private void addElementstwo(String url) {
        mAdapter.addElements_two(url);
    }

    /**
     * Removes the picked path at position from the strip, then reports the new count and the
     * removed position to the activity. If the callback throws, the exception is printed and the
     * strip keeps the removal.
     */
    private void removeElements(int position) {
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
        try {
            galleryActivity.onPhotodeSelection(mAdapter.getCount(), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Selects the "camera" album if present, otherwise the album with the most images
    private void fillAlbumFirst() {
        int k = 0;
        int camerakey = -1;
        if (this.mAlbumsList != null) {
            // The loop stops at the first album whose name matches "camera" ignoring case. Before
            // that, any album whose bucket count beats the running maximum k becomes the
            // candidate. Example: counts 3 then 7, with Camera at index 2, give 2. Counts 3, 7, 5
            // with no Camera give 1. A null name throws inside the try, is printed, and that album
            // is still compared by count.
            for (int j = 0; j < this.mAlbumsList.size(); j++) {
                try {
                    if (this.mAlbumsList.get(j).getName().equalsIgnoreCase("camera")) {
                        camerakey = j;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A winning album is counted twice, so it costs two resolver queries.
                if (k < getAlbumImageCount(this.mAlbumsList.get(j).bucketId)) {
                    camerakey = j;
                    k = getAlbumImageCount(this.mAlbumsList.get(j).bucketId);
                }
            }
        }
        // camerakey stays -1 when no album is named camera and every count is 0 or -1. In that
        // case no album is highlighted and the grid is not filled.
        if (camerakey != -1 && this.listView != null) {
            this.mAlbumsList.get(camerakey).setSelected(true);
            try {
                fillGallery(this.mAlbumsList.get(camerakey).bucketId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the row count for the bucket, including empty files, unlike fillGallery. It returns
     * -1 when the resolver gives a null cursor, which can never beat the starting maximum of 0.
     */
    private int getAlbumImageCount(String bucketId) {
        Cursor imagecursor = this.mView.getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"},
                        "bucket_id=?", new String[]{bucketId}, "date_modified DESC");
        if (imagecursor == null) {
            return -1;
        }
        int length = imagecursor.getCount();
        imagecursor.close();
        return length;
    }

    /**
     * position must be a valid index into mAlbumsList. Exactly one album ends up selected.
     */
    private void refreshAlbumListSelection(int position) {
        // All flags are cleared before the chosen one is set. notifyDataSetChanged then redraws
        // every row's folder icon.
        if (this.mAlbumsList != null && this.mAlbumsList.size() > 0) {
            for (int j = 0; j < this.mAlbumsList.size(); j++) {
                this.mAlbumsList.get(j).setSelected(false);
            }
            this.mAlbumsList.get(position).setSelected(true);
            if (this.albumAdapter != null) {
                this.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    void setEnabledState(boolean enabled) {
    }

    @SuppressLint("StaticFieldLeak")
    public class MyCustomAsyncTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        MyCustomAsyncTask(Context context) {
            // The dialog is built from the passed context with the app's MyTheme style.
            this.dialog = new ProgressDialog(context, R.style.MyTheme);
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Loading, Please wait...");
            this.dialog.setCancelable(false);
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // photosPicked becomes 1 only when at least one path is picked. The dialog is
                // dismissed in onPostExecute either way.
                if (mAdapter.selectedPaths.size() > 0) {
                    // Static flag on the activity class, so it is shared by every instance of that
                    // activity.
                    TrendyCollageGalleryActivity.photosPicked = 1;
                } else {
                    // The toast sits 100 px above the bottom. Views and toasts are used on the UI
                    // thread.
                    galleryActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Reuses the activity's static toast and its text view rather than
                            // creating a new toast.
                            TrendyCollageGalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                            TrendyCollageGalleryActivity.toast.setGravity(Gravity.BOTTOM, 0, 100);
                            TrendyCollageGalleryActivity.toasttext.setText("Please Select Images to create collage");
                            TrendyCollageGalleryActivity.toast.show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The isShowing check skips dismissing a dialog that is no longer on screen.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Any scroll-state change turns thumbnail loading back on. onScroll does nothing.
     */
    class AlbumScrollListener implements AbsListView.OnScrollListener {
        AlbumScrollListener() {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            TrendyGalleryView.this.loadImages = true;
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    class AlbumItemClickListener implements AdapterView.OnItemClickListener {
        AlbumItemClickListener() {
        }

        /**
         * Clicks act only in album mode. loadImages is set to false synchronously, before the
         * layout pass that notifyDataSetChanged schedules, so rebinding album rows does not
         * re-request thumbnails until the next scroll or inflation.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (TrendyGalleryView.this.isAlbumView) {
                try {
                    TrendyGalleryView.this.refreshAlbumListSelection(position);
                    TrendyGalleryView.this.fillGallery(TrendyGalleryView.this.mAlbumsList.get(position).bucketId);
                    TrendyGalleryView.this.loadImages = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder for one album row. fillAlbums writes bucketId directly. selected picks the folder
     * icon in AlbumAdapter.
     */
    public class Album {
        private boolean selected;
        String bucketId, imageUrl, name;

        void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        void setName(String name) {
            this.name = name;
        }

        String getName(){
            return this.name;
       }
        public String getImageUrl() {
            return this.imageUrl;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Wraps the list passed in, which is mAlbumsList itself, so selection flags set elsewhere show
     * after notifyDataSetChanged. The constructor also stores the screen metrics on the outer
     * class.
     */
    public class AlbumAdapter extends BaseAdapter {
        ArrayList<Album> albums;
        Context context;
        LayoutInflater inflater = null;

        AlbumAdapter(Context context, ArrayList<Album> albums) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.albums = new ArrayList();
            this.albums = albums;
            TrendyGalleryView.this.displayMetrics = context.getResources().getDisplayMetrics();
        }

        public int getCount() {
            return this.albums.size();
        }

        public Album getItem(int position) {
            return this.albums.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"WrongViewCast"})
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                try {
                    view = this.inflater.inflate(R.layout.grid_collage_row_album_item, null);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A newly inflated row turns loading back on, so fresh rows get thumbnails even
                // right after an album click.
                TrendyGalleryView.this.loadImages = true;
            }
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
                ImageView imageView1 = (ImageView) view.findViewById(R.id.folder_image);
                LinearLayout albm_lay = (LinearLayout) view.findViewById(R.id.dd);
                ViewGroup.LayoutParams params = albm_lay.getLayoutParams();
                params.width = (int) (TrendyGalleryView.this.displayMetrics.widthPixels * .25);
                ViewGroup.LayoutParams params1 = albm_lay.getLayoutParams();
                params1.height = (int) (TrendyGalleryView.this.displayMetrics.widthPixels * .25);
                TextView textView = (TextView) view.findViewById(R.id.albumName);
                // The selected album shows folder_icon1_select2; all others show
                // folder_icon1_select.
                if (this.albums.get(position).isSelected()) {
                    imageView1.setImageResource(R.drawable.folder_icon1_select2);
                } else {
                    imageView1.setImageResource(R.drawable.folder_icon1_select);
                }
                if (TrendyGalleryView.this.loadImages) {
                    try {
                        // ImageLoader.init takes effect only the first time; later calls keep the
                        // existing configuration.
                        TrendyGalleryView.this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
                        TrendyGalleryView.this.imageLoader.displayImage("file://" + this.albums.get(position).imageUrl, imageView,
                                TrendyGalleryView.this.options, new AlbumImageListener());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                textView.setText(this.albums.get(position).name);
            }
            return view;
        }

        class AlbumImageListener extends SimpleImageLoadingListener {
            AlbumImageListener() {
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {
        private final Context context;

        GridItemClickListener(Context context) {
            this.context = context;
        }

        /**
         * The static count goes up on every tap, including refused ones. The 9-photo check runs
         * first, and addElements_two then applies mMaxPhotoSelection, so the smaller of the two
         * limits decides. onPhotoSelection receives the strip count after the add attempt, which
         * is unchanged when the add was refused.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TrendyCollageGalleryActivity.count++;
            if (mAdapter.selectedPaths.size() < 9) {
                // position indexes imageUrls, the list that the current GridAdapter displays.
                String path = imageUrls.get(position);
                addElementstwo(path);
                ((TrendyCollageGalleryActivity) context).onPhotoSelection(mAdapter.getCount(), path);
                Editor.showEffect1 = false;

            } else {

                TrendyCollageGalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
                TrendyCollageGalleryActivity.toast.setGravity(Gravity.BOTTOM, 0, 100);
                TrendyCollageGalleryActivity.toasttext.setText("Maximum 9 Photos can be selected");
                TrendyCollageGalleryActivity.toast.show();

            }
        }
    }

    /**
     * Stores toggle states per grid position in a SparseBooleanArray. fillGallery passes imageUrls
     * as urls, so urls and imageUrls are the same list. Each album opened gets a new adapter and
     * therefore starts with no toggles set.
     */
    public class GridAdapter extends BaseAdapter {
        SparseBooleanArray checkedStates;
        Context context;
        CompoundButton.OnCheckedChangeListener checkedListener = new GridCheckedListener();
        LayoutInflater inflater = null;
        ArrayList<String> urls;

        GridAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.checkedStates = new SparseBooleanArray();
            this.urls = new ArrayList();
            this.urls = urls;
        }

        /**
         * Walks urls in order and collects entries whose state is true; SparseBooleanArray.get
         * returns false for unset keys. Example: urls [a, b, c] with {2: true} gives [c].
         */
        ArrayList<String> getSelectedUrls() {
            ArrayList<String> selUrls = new ArrayList<String>();
            for (int i = 0; i < this.urls.size(); i++) {
                if (this.checkedStates.get(i)) {
                    selUrls.add(this.urls.get(i));
                }
            }
            return selUrls;
        }

        public int getCount() {
            return imageUrls.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                try {
                    view = this.inflater.inflate(R.layout.grid_collage_row_multiphoto_item, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (view != null) {
                ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggleButton1);
                try {
                    imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                    imageLoader.displayImage("file://" + imageUrls.get(position), (ImageView) view.findViewById(R.id.imageView1), options, new GridImageListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tag must be set before setChecked. A recycled button still carries the
                // shared listener, so setChecked fires it, and it must write under the new
                // position rather than the old one.
                toggleButton.setTag(position);
                toggleButton.setChecked(this.checkedStates.get(position));
                toggleButton.setOnCheckedChangeListener(this.checkedListener);
            }
            return view;
        }

        class GridCheckedListener implements CompoundButton.OnCheckedChangeListener {
            GridCheckedListener() {
            }

            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The tag holds the Integer position written in getView, so the state is stored
                // under the row now bound to this button.
                GridAdapter.this.checkedStates.put((Integer) compoundButton.getTag(), checked);
                gridAdapter.getSelectedUrls().size();
            }
        }

        class GridImageListener extends SimpleImageLoadingListener {
            GridImageListener() {
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    /**
     * Keeps picked paths in tap order, and the same path can be added twice. The list passed in
     * replaces the one created in the constructor, so the caller's list object is what gets
     * filled.
     */
    public class SubAlbumAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater = null;
        ArrayList<String> selectedPaths;

        SubAlbumAdapter(Context context, ArrayList<String> selectedPaths) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.selectedPaths = new ArrayList<String>();
            this.selectedPaths = selectedPaths;
        }

        private void addElements_two(String path) {
            // Example: with a cap of 5, paths are accepted while the size is 0 through 4, so five
            // are kept and the sixth shows the toast.
            if (this.selectedPaths.size() < mMaxPhotoSelection) {
                this.selectedPaths.add(path);
                notifyDataSetChanged();
                return;
            }
            Toast toast = Toast.makeText(this.context, "Maximum 2 photos can be selected.", Toast.LENGTH_SHORT);
            View view = toast.getView();
            // The toast is the platform default from makeText, restyled with padding and the
            // custom_toast background.
            view.setPadding(30, 30, 30, 30);
            view.setBackgroundResource(R.drawable.custom_toast);
            toast.show();
        }

        /**
         * Later items shift down one index. Rebinding through notifyDataSetChanged gives every row
         * a click listener with its new position.
         */
        private void remove(int position) {
            this.selectedPaths.remove(position);
            notifyDataSetChanged();
        }

        public int getCount() {
            return selectedPaths.size();
        }

        public String getItem(int position) {
            return selectedPaths.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                try {
                    view = this.inflater.inflate(R.layout.grid_collage_test_item_1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
                if (view != null) {
                    imageLoader.displayImage("file://" + this.selectedPaths.get(position), (ImageView) view.findViewById(R.id.image), options, new SubAlbumImageListener());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (view != null) {
                // A new listener is created on every bind so that the captured position matches
                // the row's current index.
                view.setOnClickListener(new SubAlbumClickListener(position));
            }
            return view;
        }

        class SubAlbumImageListener extends SimpleImageLoadingListener {
            SubAlbumImageListener() {
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        class SubAlbumClickListener implements View.OnClickListener {
            private final int position;

            SubAlbumClickListener(int position) {
                this.position = position;
            }

            /**
             * A position that no longer exists makes the list removal throw
             * IndexOutOfBoundsException. It is printed, and the strip is left unchanged.
             */
            public void onClick(View view) {
                try {
                    removeElements(this.position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onClick(View view) {
    }
}
