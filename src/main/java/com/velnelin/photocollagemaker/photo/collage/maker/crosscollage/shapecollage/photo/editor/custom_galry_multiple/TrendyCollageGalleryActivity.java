/*
 * Runs a collage photo picker: each photo picked in the gallery view is decoded down to about
 * 120,000 pixels, its bitmap and path are appended to parallel lists, and a horizontal list of
 * puzzle layouts is rebuilt for the current photo count. The rebuild goes through PuzzleHandler:
 * message 120 starts a small Picasso load, whose completion sends 119, which posts a data refresh
 * to the layout list. Clicking a layout records it and its theme id, and the OK button passes the
 * paths, the layout type, the theme id and the count to ProcessActivity. A back press may show the
 * shared interstitial ad before the screen closes.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.ProcessActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleAdapter;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleUtils;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.SlantPuzzleLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.hlistview.widget.HListView;
import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery screen that also acts as the layout adapter's click listener, so the chosen layout is
 * stored here for the OK button.
 */
public class TrendyCollageGalleryActivity extends AppCompatActivity implements PuzzleAdapter.OnItemClickListener {
    public static int home_pos;
    public static int image_pos;
    public static int tab_pos;
    /**
     * Gallery widget that reports picks and removals back through onPhotoSelection and
     * onPhotodeSelection.
     */
    private TrendyGalleryView mGalleryPhoto;
    public static Toast toast;
    public static TextView toasttext;
    LinearLayout okButton;
    public static String frametype;
    public static int no_of_frames;
    /**
     * Static close flag: onCreate resets it to 0, and onResume finishes the screen when it is -1.
     */
    public static int finish;
    private TextView selecthint, textviewCounter, textviewCounterlive;
    private RecyclerView puzzleList;
    private PuzzleAdapter puzzleAdapter;
    /**
     * Decoded photos in pick order, kept index-aligned with selectedPath; its size chooses which
     * puzzle layouts are offered.
     */
    public static List<Bitmap> bitmaps;
    private PuzzleHandler puzzleHandler;
    /**
     * Holds the result of the most recent rescale in getBitmap, so it is shared across calls
     * rather than being local to one decode.
     */
    private Bitmap scaledBitmap_1;
    private int deviceWidth;
    /**
     * Path-to-bitmap map beside the two lists; picking the same path twice keeps one map entry but
     * two list entries.
     */
    private ArrayMap<String,Bitmap> arrayBitmaps = new ArrayMap<String, Bitmap>();
    private ArrayList<String> selectedPath = new ArrayList<>();

    /**
     * Layout and theme id from the last onItemClick; both keep their defaults until a layout is
     * clicked.
     */
    private PuzzleLayout puzzle_lyt;
    private int themeId_clk;
    public static int count, unusedIndex;
    /**
     * Set to 1 by TrendyGalleryView once at least one photo is picked.
     */
    public static int photosPicked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.trendy_grid_collage_gallery);
        setToolbar();
        TextView multiim = (TextView) findViewById(R.id.multiim);
        multiim.setText("Choose Photos");
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(),
                "fonts/fn10.ttf");
        multiim.setTypeface(typeFace);
        // Each extra falls back to a default when absent, so no_of_frames is 0 and the counter
        // reads 0/0 if the caller omits it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            home_pos = extras.getInt("from", 0);
            image_pos = extras.getInt("key_image_pos", 0);
            frametype = extras.getString("key_frame_type", "");
            no_of_frames = extras.getInt("no_of_frames", 0);
        }
        // Must run before any pick arrives, because onPhotoSelection uses puzzleHandler and the
        // bitmaps list it creates.
        addpuzzle();
        addcustomtoast();
        tab_pos = getIntent().getIntExtra("key_tab_pos", 0);
        selecthint = ((TextView) findViewById(R.id.selecthint));
        selecthint.setText("Please Select Your Desired Collage");
        selecthint.setVisibility(View.GONE);
        HListView hListView = (HListView) findViewById(R.id.hListView1);
        LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.layoutGalleryPhoto);
        LinearLayout scollBottom = (LinearLayout) findViewById(R.id.scollBottom);
        okButton = (LinearLayout) findViewById(R.id.ok_btn);
        textviewCounter = (TextView) findViewById(R.id.textview_photo_counter);
        textviewCounterlive = (TextView) findViewById(R.id.textview_photo_counterliv);
        textviewCounterlive.setText("0/" + no_of_frames);
        boolean multi_Selection = getIntent().getBooleanExtra("multi_selection", false);
        // The maximum number of picks comes from the "max" extra and defaults to 9.
        mGalleryPhoto = new TrendyGalleryView(TrendyCollageGalleryActivity.this, galleryLayout, hListView, scollBottom, getIntent().getIntExtra("max", 9));
        mGalleryPhoto.setEnabledState(multi_Selection);
        // Clears any -1 left in the static flag by an earlier visit, so onResume does not close
        // this new screen.
        finish = 0;

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks launching with no photos; selectedPath grows only after the 100 ms delay
                // in onPhotoSelection, so a very fast tap can still find it empty.
                if (selectedPath.size() == 0) {
                    Toast.makeText(TrendyCollageGalleryActivity.this, "Please select At least one Image", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(TrendyCollageGalleryActivity.this, ProcessActivity.class);
                    intent.putStringArrayListExtra("photo_path", selectedPath);
                    // type is 0 for a slant layout and 1 for a straight one. themeId_clk stays 0
                    // until a layout is clicked in onItemClick.
                    intent.putExtra("type", puzzle_lyt instanceof SlantPuzzleLayout ? 0 : 1);
                    // The click position is always sent as 0, and piece_size equals the number of
                    // selected paths.
                    intent.putExtra("clickpos",0);
                    intent.putExtra("piece_size", selectedPath.size());
                    intent.putExtra("theme_id", themeId_clk);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                }
            }
        });
    }

    private void addpuzzle() {
        puzzleList = findViewById(R.id.puzzle_list_trendy);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The handler keeps only a weak reference to this activity, so queued messages do not keep
        // it alive.
        puzzleHandler = new PuzzleHandler(TrendyCollageGalleryActivity.this);
        puzzleAdapter = new PuzzleAdapter(TrendyCollageGalleryActivity.this);
        bitmaps = new ArrayList<>();
        // Horizontal strip of layouts, whose data is replaced on each refresh.
        puzzleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        puzzleList.setHasFixedSize(true);
        puzzleList.setAdapter(puzzleAdapter);

    }

    /**
     * Inflates the custom toast view into static fields, so each onCreate replaces the toast and
     * text that other code reads.
     */
    private void addcustomtoast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.photo_toast,
                (ViewGroup) findViewById(R.id.custom_toast_layout));
        toasttext = (TextView) layout.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(layout);
    }

    /**
     * position is the new selection count and is used only for the labels. The bitmap is decoded
     * at once on the calling thread, while the list updates and the layout refresh run 100 ms
     * later on the main looper.
     */
    public void onPhotoSelection(int position, final String selectedPhotoItem) {
        final Bitmap bitmap = getBitmap(selectedPhotoItem);
        selecthint.setVisibility(View.VISIBLE);
        textviewCounter.setText(" " + (position <= 1 ? String.valueOf(position) + " Photo is selected." : String.valueOf(position) + " Photos are selected."));
        textviewCounterlive.setText(String.valueOf(position) + "/" + no_of_frames);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                arrayBitmaps.put(selectedPhotoItem, bitmap);
                bitmaps.add(bitmap);
                // bitmaps and selectedPath are appended together so that one index refers to the
                // same photo in both, which onPhotodeSelection relies on.
                selectedPath.add(selectedPhotoItem);
                Message message = Message.obtain();
                // Code 120 makes the handler call fetchBitmap with the path in obj, and that load
                // later triggers the layout refresh.
                message.what = 120;
                message.obj = selectedPhotoItem;
                puzzleHandler.sendMessage(message);
                // Separately prefetches a device-width square version of the file with
                // MemoryPolicy.NO_CACHE; the result is not used here.
                Picasso.with(TrendyCollageGalleryActivity.this).load("file:///" + selectedPhotoItem).resize(deviceWidth, deviceWidth).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE).fetch();
            }
        }, 100L);
    }

    /**
     * Decodes a file path to a bitmap near 120,000 pixels. It first reads only the bounds, then
     * reopens the stream to decode with a sample size, then rescales to the target area. An
     * IOException while opening or closing returns null.
     */
    private Bitmap getBitmap(String item) {
        Uri uri = getImageUri(item);
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }

            // Only the bounds are known at this point; the first stream was consumed by the bounds
            // pass, which is why a new one is opened below.
            double original_multi = options.outWidth * options.outHeight;
            double required_size = 120000;
            int scale = 1;
            // Grow the sample size until the sampled pixel count fits the required size
            while (((original_multi) * (1 / Math.pow(scale, 2))) > required_size) {
                scale++;
            }

            in = getContentResolver().openInputStream(uri);
            Bitmap resultBitmap;
            if (scale > 1) {
                // Steps back one, so the sampled decode keeps more pixels than the target, and the
                // exact size then comes from the rescale below; in the example 10 becomes 9.
                scale--;

                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                resultBitmap = BitmapFactory.decodeStream(in, null, options);
                int height = 0;
                int width = 0;
                if (resultBitmap != null) {

                    height = resultBitmap.getHeight();
                    width = resultBitmap.getWidth();
                }
                // Solves for a box of 120,000 pixels with the decoded aspect ratio: x is the
                // height and y the width. For a 4:3 image w/h = 1.333, x = sqrt(90000) = 300 and y
                // = 400, giving 400x300.
                double x = Math.sqrt(required_size / ((double) width / height));
                double y = (x / height) * width;
                if (resultBitmap != null) {
                    try {
                        try {
                            // Bitmap.createScaledBitmap is tried first; on an exception the local
                            // fit-inside helper is tried with the same box.
                            scaledBitmap_1 = Bitmap.createScaledBitmap(resultBitmap, (int) y, (int) x, true);
                        } catch (Exception e) {
                            try {
                                scaledBitmap_1 = createScaledBitmap(resultBitmap, (int) y, (int) x);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        try {
                            resultBitmap = BitmapFactory.decodeStream(in, null, options);
                        } catch (OutOfMemoryError e2) {
                            resultBitmap = decodeResource(in, null, 1);
                        }
                        if (resultBitmap != null) {
                            try {
                                scaledBitmap_1 = Bitmap.createScaledBitmap(resultBitmap, (int) y, (int) x, true);
                            } catch (Exception e2) {
                                scaledBitmap_1 = createScaledBitmap(resultBitmap, (int) y, (int) x);
                            }
                        }
                    }
                }
                if (resultBitmap != null) {
                    // The sampled bitmap is recycled and replaced by the scaled copy held in
                    // scaledBitmap_1.
                    resultBitmap.recycle();
                    resultBitmap = scaledBitmap_1;
                }
                System.gc();
            } else {
                // Images already at or under 120,000 pixels (scale stayed 1) are decoded at full
                // size without rescaling.
                try {
                    resultBitmap = BitmapFactory.decodeStream(in);
                } catch (OutOfMemoryError e) {
                    resultBitmap = decodeResource(in, null, 1);
                }
            }

            if (in != null) {
                in.close();
            }
            bitmap = resultBitmap;
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Decodes with the given sample size. Each out-of-memory error retries with 2 raised to the
     * current size, so the sizes run 1, 2, 4, 16, 65536. Other exceptions are printed and give
     * null.
     */
    public Bitmap decodeResource(InputStream is, Rect rect, int inSampleSize) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeStream(is, rect, options);
        } catch (OutOfMemoryError e) {
            return decodeResource(is, rect, (int) Math.pow(2, inSampleSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Fits the source inside expWidth by expHeight while keeping its aspect ratio, and never
     * enlarges it. Example: 800x600 into 400x400 gives 400x300; a 200x100 source stays 200x100.
     * A size that cannot be made, such as a zero side, keeps the source as it is.
     */
    private Bitmap createScaledBitmap(Bitmap sourceBitmap, float expWidth, float expHeight) {
        float width = sourceBitmap.getWidth();
        float height = sourceBitmap.getHeight();
        float actualWidth;
        float actualHeight;
        if (width > expWidth) {
            actualWidth = expWidth;
            actualHeight = (actualWidth / width) * (height);
        } else {
            actualWidth = width;
            actualHeight = height;
        }
        // The height test works on the width-limited size, so both limits hold together: 400x800
        // into 400x400 passes the width test unchanged and then becomes 200x400.
        if (actualHeight > expHeight) {
            actualWidth = (expHeight / actualHeight) * (actualWidth);
            actualHeight = expHeight;
        }
        try {
            return Bitmap.createScaledBitmap(sourceBitmap, (int) actualWidth, (int) actualHeight, true);
        } catch (Exception e) {
            return sourceBitmap;
        }
    }

    private Uri getImageUri(String item) {
        return Uri.fromFile(new File(item));
    }

    /**
     * position is the count left after the removal, and remove_pos is the index of the removed
     * photo in the parallel lists.
     */
    public void onPhotodeSelection(int position, int remove_pos) {
        textviewCounter.setText((position <= 1 ? String.valueOf(position) + " Photo is selected." : String.valueOf(position) + " Photos are selected."));
        textviewCounterlive.setText(String.valueOf(position) + "/" + no_of_frames);
        // When nothing is left, all three collections are cleared and code 119 queues a refresh
        // for zero photos.
        if (position == 0) {
            arrayBitmaps.clear();
            bitmaps.clear();
            selectedPath.clear();
            puzzleHandler.sendEmptyMessage(119);
            selecthint.setVisibility(View.VISIBLE);
        } else {
            selecthint.setVisibility(View.VISIBLE);
            // The map key is read from selectedPath before that list is changed; reversing these
            // lines would remove the wrong map entry.
            arrayBitmaps.remove(selectedPath.get(remove_pos));
            bitmaps.remove(remove_pos);
            selectedPath.remove(remove_pos);
            // Removals refresh the adapter directly, without the Picasso round trip that additions
            // take.
            puzzleAdapter.refreshData(PuzzleUtils.getPuzzleLayouts(bitmaps.size()), bitmaps);

        }

    }

    @Override
    protected void onResume() {
        // Selections are cleared on every resume, including the first one right after onCreate.
        mGalleryPhoto.clearSelections();
        if (finish == -1) {
            finish();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When an interstitial exists, its close listener finishes the screen, counts the ad,
        // restarts the shared countdown and loads the next ad.
        if (SplashScreenActivity.interstitial != null) {
            SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    SplashScreenActivity.adCount++;
                    SplashScreenActivity.mCountDownTimer.start();
                    SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                }
            });
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // An ad is offered either before the timer completes if none has been shown yet, or after
        // it completes once one has been shown; in every other case the screen closes straight
        // away.
        if ((!SplashScreenActivity.timeCompleted && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted && SplashScreenActivity.adCount > 0)) {
            if (SplashScreenActivity.interstitial != null) {
                if (SplashScreenActivity.interstitial.isLoaded()) {
                    SplashScreenActivity.interstitial.show();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button, including the ad check.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the layout again and installs its toolbar as the action bar, with an empty title and a
     * custom back arrow.
     */
    private void setToolbar() {
        this.setContentView(R.layout.trendy_grid_collage_gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbargallery);
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

    }

    @Override
    public void onItemClick(PuzzleLayout puzzle_lyt, int themeId_clk, int theme_id_click_pos) {
        this.themeId_clk = themeId_clk;
        this.puzzle_lyt = puzzle_lyt;

    }

    /**
     * Posts to the RecyclerView so that the adapter update runs on the UI thread after any layout
     * pass already queued; layouts are looked up by the current bitmap count.
     */
    private void refreshLayout() {
        puzzleList.post(new Runnable() {

            @Override
            public void run() {

                try {
                    puzzleAdapter.refreshData(PuzzleUtils.getPuzzleLayouts(bitmaps.size()), bitmaps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps each pending Target strongly reachable, because Picasso holds targets only by weak
     * reference; a target removes itself once loaded.
     */
    private List<Target> targets = new ArrayList<>();

    /**
     * Loads a 300x300 RGB_565 copy of the file only as a signal: on success it sends code 119 to
     * refresh the layouts, and the loaded bitmap itself is not kept. A failed load sends nothing.
     */
    public void fetchBitmap(final String item) {
        Target target = new Target() {

            @Override
            public void onPrepareLoad(Drawable arg0) {
            }

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom arg1) {
                puzzleHandler.sendEmptyMessage(119);
                targets.remove(this);

            }

            @Override
            public void onBitmapFailed(Drawable arg0) {
            }
        };
        Picasso.with(TrendyCollageGalleryActivity.this).load("file:///" + item).resize(300, 300).centerInside().config(Bitmap.Config.RGB_565).into(target);
        targets.add(target);
    }

    /**
     * Static handler on the main thread that turns message codes into calls on the activity: 119
     * refreshes the layout list, and 120 calls fetchBitmap with the path carried in obj.
     */
    private static class PuzzleHandler extends Handler {
        WeakReference<TrendyCollageGalleryActivity> puzzleActivityWeakReference;

        PuzzleHandler(TrendyCollageGalleryActivity puzzleActivity) {
            this.puzzleActivityWeakReference = new WeakReference<>(puzzleActivity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 119) {
                this.puzzleActivityWeakReference.get().refreshLayout();
            }else if(msg.what == 120){
                this.puzzleActivityWeakReference.get().fetchBitmap((String)msg.obj);

            }
        }
    }
}
