/*
 * Screen for picking one or more photos for a collage. It copies its intent extras into public
 * static fields that other classes can read, builds a custom toast held in static fields, and sets
 * up a live "selected/total" counter. A GalleryView built over the list and bottom bar handles the
 * picking and reports each new count through onPhotoSelection. Every time it resumes, it refreshes
 * the gallery and closes itself if the static finish flag has been set to -1.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.CrossGridFrames;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.hlistview.widget.HListView;

public class GalleryActivity extends AppCompatActivity {
    /**
     * These statics carry the launch extras and the toast between classes. They are overwritten
     * each time onCreate finds extras, and they are left unchanged when there are none.
     */
    public static int count;
    /**
     * onCreate resets it to 0. onResume closes the screen when it finds -1.
     */
    public static int finish;
    public static String frametype;
    public static int frameIndex;
    public static int home_pos;
    public static int image_pos;
    public static int no_of_frames;
    public static Constants.Frames no_of_frames_1;
    public static int tab_pos;
    public static Toast toast;
    public static TextView toasttext;
    String frameCountLabel;
    private GalleryView mGalleryPhoto;
    private TextView textviewCounter;
    private TextView textviewCounterlive;
    private TextView tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid_collage_gallery);
        // setToolbar inflates the layout a second time, so all view lookups must come after this
        // call or they would point at views that were discarded.
        setToolbar();
        this.tittle = (TextView) findViewById(R.id.multiim);
        this.tittle.setText("Choose Images");
        this.tittle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fn10.ttf"));
        Bundle aBundle = getIntent().getExtras();
        if (aBundle != null) {
            home_pos = aBundle.getInt("from", 0);
            image_pos = aBundle.getInt("key_image_pos", 0);
            // The "no_of_frames" key is read both as an int and, below, as a Frames value.
            // Bundle.getInt returns the default 0 when the stored value is not an int, so only one
            // of the two reads gets a real value.
            no_of_frames = aBundle.getInt("no_of_frames", 0);
            tab_pos = aBundle.getInt("key_tab_pos", 0);
            frametype = aBundle.getString("key_frame_type", "");
            try {
                // If the stored value is an Integer rather than a Frames value, the cast throws,
                // the exception is caught, and no_of_frames_1 keeps its previous value.
                no_of_frames_1 = (Constants.Frames) aBundle.getSerializable("no_of_frames");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addcustomtoast();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbargallery);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        HListView hListView = (HListView) findViewById(R.id.hListView1);
        LinearLayout layoutPhoto = (LinearLayout) findViewById(R.id.layoutGalleryPhoto);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.scollBottom);
        this.textviewCounter = (TextView) findViewById(R.id.textview_photo_counter);
        this.textviewCounterlive = (TextView) findViewById(R.id.textview_photo_counterliv);
        // Shows the total from the int extra, for example "0/4". The Frames branch below replaces
        // it when valueclik is 3.
        this.textviewCounterlive.setText("0/" + no_of_frames);
        int max = 9;
        if (CrossGridFrames.valueclik == 3) {
            this.textviewCounter = (TextView) findViewById(R.id.textview_photo_counter);
            this.textviewCounterlive = (TextView) findViewById(R.id.textview_photo_counterliv);
            // This check stands apart from the chain below. A single-frame value matches none of
            // the later branches, so the label stays "1".
            if (no_of_frames_1 == Constants.Frames.SINGLEFRAMES) {
                this.frameCountLabel = "1";
            }
            if (no_of_frames_1 == Constants.Frames.TWOFRAMES) {
                this.frameCountLabel = "2";
            } else if (no_of_frames_1 == Constants.Frames.THREEFRAMES) {
                this.frameCountLabel = "3";
            } else if (no_of_frames_1 == Constants.Frames.FOURFRAMES) {
                this.frameCountLabel = "4";
            } else if (no_of_frames_1 == Constants.Frames.FIVEFRAMES) {
                this.frameCountLabel = "5";
            } else if (no_of_frames_1 == Constants.Frames.SIXFRAMES) {
                this.frameCountLabel = "6";
            } else if (no_of_frames_1 == Constants.Frames.SEVENFRAMES) {
                this.frameCountLabel = "7";
            } else if (no_of_frames_1 == Constants.Frames.EIGHTFRAMES) {
                this.frameCountLabel = "8";
            } else if (no_of_frames_1 == Constants.Frames.NINEFRAMES) {
                this.frameCountLabel = "9";
            }
            this.textviewCounterlive.setText("0/" + this.frameCountLabel);
        } else {
            // Outside mode 3 the counter keeps the int-based text set above and is only made
            // visible.
            this.textviewCounterlive.setVisibility(View.VISIBLE);
        }
        boolean multi_selection = getIntent().getBooleanExtra("multi_selection", false);
        // The limit defaults to 9. A value of 10 also switches the title to the singular wording.
        int max2 = getIntent().getIntExtra("max", max);
        if (max2 == 10) {
            this.tittle.setText("Choose Image");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
        this.mGalleryPhoto = new GalleryView(this, layoutPhoto, hListView, bottomLayout, max2);
        this.mGalleryPhoto.setMultiSelection(multi_selection);
        finish = 0;
    }

    private void addcustomtoast() {
        LayoutInflater customtoast = getLayoutInflater();
        // The toast view is built once here and kept in the static fields so it can be reused.
        View layout = customtoast.inflate(R.layout.photo_toast, (ViewGroup) GalleryActivity.this.findViewById(R.id.custom_toast_layout));
        toasttext = (TextView) layout.findViewById(R.id.toasttext);
        toast = new Toast(this);
        toast.setView(layout);
    }

    public void onPhotoSelection(int count) {
        String result = String.valueOf(count);
        // The singular text is written first and replaced only when count is above 1, so 0 and 1
        // both use "Photo is". For example, 3 gives "3 Photos are selected."
        this.textviewCounter.setText(result + " Photo is selected.");
        if (count > 1) {
            this.textviewCounter.setText(result + " Photos are selected.");
        }
        if (CrossGridFrames.valueclik == 3) {
            if (no_of_frames_1 == Constants.Frames.SINGLEFRAMES) {
                this.frameCountLabel = "1";
            }
            if (no_of_frames_1 == Constants.Frames.TWOFRAMES) {
                this.frameCountLabel = "2";
            } else if (no_of_frames_1 == Constants.Frames.THREEFRAMES) {
                this.frameCountLabel = "3";
            } else if (no_of_frames_1 == Constants.Frames.FOURFRAMES) {
                this.frameCountLabel = "4";
            } else if (no_of_frames_1 == Constants.Frames.FIVEFRAMES) {
                this.frameCountLabel = "5";
            } else if (no_of_frames_1 == Constants.Frames.SIXFRAMES) {
                this.frameCountLabel = "6";
            } else if (no_of_frames_1 == Constants.Frames.SEVENFRAMES) {
                this.frameCountLabel = "7";
            } else if (no_of_frames_1 == Constants.Frames.EIGHTFRAMES) {
                this.frameCountLabel = "8";
            } else if (no_of_frames_1 == Constants.Frames.NINEFRAMES) {
                this.frameCountLabel = "9";
            }
            // In mode 3 the total comes from the Frames value, for example 3 with NINEFRAMES gives
            // "3/9". The return skips the int-based total below.
            this.textviewCounterlive.setText(result + "/" + this.frameCountLabel);
            return;
        }
        this.textviewCounterlive.setText(result + "/" + no_of_frames);
    }

    @Override
    protected void onResume() {
        // The gallery is refreshed before the finish check, and super.onResume still runs after
        // finish() is called.
        this.mGalleryPhoto.refresh();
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
        super.onBackPressed();
        // This replaces the default exit animation. It must come after super.onBackPressed, which
        // starts the finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key, and the superclass result is still
            // returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        // Inflates the whole screen again, replacing the views from the earlier setContentView in
        // onCreate.
        setContentView(R.layout.grid_collage_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbargallery));
        getSupportActionBar().setTitle("");
        // The title was just set to empty.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // Replaces the default up arrow with the app's own back drawable.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }
}
