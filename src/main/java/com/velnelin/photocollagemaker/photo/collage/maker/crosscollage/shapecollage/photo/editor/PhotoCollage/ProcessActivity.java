/*
 * Runs the collage editing screen. It reads the layout type, piece count, theme and photo paths
 * from the launching intent, builds a PuzzleView layout, loads the photos with Glide and fills the
 * layout's areas once every photo has arrived. Around that view it drives a set of bottom panels:
 * layout list, corners and padding, backgrounds, stickers and text. These panels slide in and out,
 * and the save button and onBackPressed each close whichever one is open. Texts and stickers are
 * child views of txt_stkr_rel, and a child counts as selected while its border is visible, so each
 * styling control acts only on children whose border is showing. Background picks are kept under
 * four "MyPref" keys so each picker's adapter can highlight the current choice. Saving draws the
 * content layout into a bitmap, writes it as a JPEG to external storage and opens the share
 * screen, in some cases after an interstitial ad closes.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.AutoFitEditText;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.FloatingActionButton;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.adapters.BgViewRecyclerAdapter;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.NewColorSeekBar;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.NumberSlantLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.SlantPuzzleLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight.NumberStraightLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.RecyclerAdapter;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Sticker_Selection;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.TrendyCollageGalleryActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.photo_frames.MyImage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.AutofitTextRel;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.ComponentInfo;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.ImageUtils;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.ResizableStickerView;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.TextInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The activity is the listener for its own click, seek-bar, background-picker, layout-picker,
 * sticker-picker and text/sticker touch callbacks. Many views therefore route into the single
 * onClick and onProgressChanged methods here, which tell their sources apart by view id.
 */
public class ProcessActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, BgViewRecyclerAdapter.OnBgItemClickedListener,
        BgViewRecyclerAdapter.OnGradientClickedListener, OnItemclick,
        RecyclerAdapter.onBgItemClicked, AutofitTextRel.TouchEventListener,
        ResizableStickerView.TouchEventListener {
    /**
     * Font file given to each text the dialog creates, and changed by the fonts list for selected
     * texts. Being static, it holds one value for the class, and the text dialog sets it back to
     * fn1.ttf before building each new text.
     */
    public static String fontName = "fn1.ttf";
    /**
     * Replaced by a new empty list in every onCreate; being static, it is one list shared by all
     * instances of the activity.
     */
    public static ArrayList<MyImage> images;
    /**
     * Theme index from the theme_id extra, 0 when absent, passed with type and pieceSize to
     * PuzzleUtils to build the first layout.
     */
    public static int themeId;
    LinearLayout gradeBgLayout;
    LinearLayout norBgsLayout;
    public RecyclerView fonts_recycler;
    RecyclerView stickersRecycler;
    LinearLayout shadowShow;
    LinearLayout normalTab;
    /**
     * The "MyPref" store holding the Normal, Gradient, Color and Subcolor keys, which record the
     * current pick of each background picker; editor_1 commits to it at once on each write.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor_1;
    LinearLayout bgShow;
    LinearLayout gradientShow;
    /**
     * Horizontal list in the background panel whose adapter is swapped between background images
     * and gradients by the tabs in onClick.
     */
    private RecyclerView gallery_1;
    LinearLayout gradientTab;
    private RelativeLayout.LayoutParams params;
    LinearLayout colorTab;
    DisplayMetrics deviceMetrics;
    /**
     * Becomes true once the user selects a piece; while it is false, the replace and rotate
     * buttons show a toast instead of acting.
     */
    public boolean pieceselected;
    ImageView normalImage;
    RecyclerView colorsRecycler;
    RecyclerView subColorsRecycler;
    /**
     * Screen size in pixels from the resource display metrics; pixelWidth also sets the corner
     * seek bar range and the size of the sticker category cards.
     */
    int pixelWidth;
    int pixelHeight;
    ImageView gradientImage;
    ImageView colorImage;
    TextView normalText;
    TextView gradientText;
    TextView colorText;
    private TextView bottomshadow;
    private ImageView backgrounds;
    ImageView textStickButton;
    ImageView textButton;
    /**
     * Set by onDoubleTap so the next Add in the text dialog rewrites the last child of
     * txt_stkr_rel instead of creating a text; the dialog's edit branch clears it again.
     */
    private boolean editMode = false;
    /**
     * One TextInfo instance, refilled with position, size, text and style each time the text
     * dialog adds or edits a text.
     */
    TextInfo textInfo = null;
    /**
     * The text most recently created by the text dialog's add branch.
     */
    private AutofitTextRel activeTextView;
    /**
     * Screen width, and screen height less 104 dp, handed to each new sticker through
     * optimizeScreen.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Floating button shown while the text panel is open; it is registered with onClick, which
     * sends it through onBackPressed.
     */
    FloatingActionButton hideLayButton;
    /**
     * Slide animations supplied by Resource_Class and kept for the text panel.
     */
    Animation animUp;
    Animation animDown;
    /**
     * Last colour applied to a selected sticker by updateColor.
     */
    int stickerColor = Color.parseColor("#ffffff");

    /**
     * Text style values used for the next text the dialog creates. The dialog resets them to these
     * same defaults before filling textInfo, and the colour bars and seek bars overwrite some of
     * them while acting on selected texts.
     */
    int textAlpha = 100;

    int textColor = 0xffffffff;

    int lastTextColor = Color.parseColor("#ffffff");
    int shadowColor = 0xff000000;
    int shadowProgress = 4;
    int bgAlpha = 0;
    int bgColor = 0xff000000;
    String bgDrawable = "0";
    float rotation = 0;
    /**
     * Position of the last sticker category tapped. StickersAdapter writes it, since that adapter
     * has no field of its own by this name.
     */
    public int lastclicked = 0;
    private ImageView btncollage;
    /**
     * Number of pieces, from the piece_size extra, used with type and theme to choose a layout.
     */
    public int pieceSize;
    /**
     * Layout family from the type extra; onItemClick sets it to 0 for a slant layout and 1 for any
     * other before rebuilding the layout.
     */
    public static int type;
    public PuzzleView puzzleView;
    private RecyclerView puzzleList;
    RelativeLayout stickersLayout;
    /**
     * Main bottom bar with the toggle buttons; every panel hides it while open, and closing a
     * panel brings it back with its shadow.
     */
    private RelativeLayout rb;
    private TextView tittle;
    private LinearLayout btnSave;
    /**
     * Index of the main colour last tapped. The sub-colour adapter writes it as the Color key, so
     * a shade pick keeps its parent colour recorded.
     */
    private int main_clk_pos;
    /**
     * One bounce animation shared by all toggle buttons; each click sets its listener anew.
     */
    private Animation buttonbounce;
    /**
     * Panel holding the layout list; the first one checked when save or back closes panels.
     */
    private RelativeLayout collagerecycle;
    private ImageView btncorner;
    /**
     * Floating button shown with each panel; tapping it runs onBackPressed, which closes that
     * panel.
     */
    FloatingActionButton applyColorButton;
    /**
     * Panel with the corner and padding seek bars.
     */
    private RelativeLayout seekbarlay;
    /**
     * Background picker panel with the image, gradient and colour tabs.
     */
    RelativeLayout colorPickerLayout;
    public TextView clrtxt, fonttxt, gradtxt, shadowtxt;
    public ImageView fontim, colorim, gradientim, shadowim;
    /**
     * Single custom toast, reused for every warning; callers set its text, duration and gravity
     * before showing it.
     */
    public Toast toast;
    public TextView toasttext;
    /**
     * Layout position from the clickpos extra; PuzzleProcessAdapter starts with this item
     * highlighted.
     */
    public static int clickpos;
    public RelativeLayout cornerlin;
    public RelativeLayout collagelin;
    public RelativeLayout bglin;
    /**
     * Screen width in pixels; loadPhoto requests each photo at half of it on each side.
     */
    private int deviceWidth = 0;
    /**
     * Position of the last piece selected in the puzzle view, as reported by the piece-selected
     * listener.
     */
    private int selectedPosition;
    private int ppp;
    SeekBar shadowBlurSeek;
    LinearLayout resetXyLayout;
    SeekBar textAlphaSeek;
    /**
     * Photo paths from the photo_path extra, in picking order; loadPhoto maps them to areas by
     * index.
     */
    private List<String> photoPaths;
    LinearLayout textLay3d;
    LinearLayout fontsControl;
    LinearLayout colorsControl;
    LinearLayout controlsControl;
    LinearLayout shadowControl;
    /**
     * Holds every text (AutofitTextRel) and sticker (ResizableStickerView) as child views; a child
     * is treated as selected while its border is visible.
     */
    private RelativeLayout txt_stkr_rel;
    LinearLayout fontsShow;
    SeekBar textSeekX;
    SeekBar textSeekY;
    SeekBar shadowSeek;
    SeekBar bgAlphaSeek;
    LinearLayout colorShow;
    /**
     * The text styling panel with the font, colour, gradient and shadow tabs.
     */
    private RelativeLayout lay_TextMain;
    /**
     * Shared animations. Setting a listener on one replaces any earlier listener, so overlapping
     * uses see only the latest.
     */
    public Animation slideUp;
    public Animation slideDown;
    public Animation slideRight, slideRight1, slideUp1;
    /**
     * Content layout that is resized to the puzzle view once laid out and drawn into a bitmap on
     * save.
     */
    public RelativeLayout finalbitmap, sticklin;
    /**
     * Default preferences, holding the erase_btn flag that decides whether the help dialog opens.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Dialog dialog;
    private int[] grid_images;
    public RelativeLayout textlin;
    private int width_progress;


    /**
     * Reports whether the active network is connected or connecting. With no active network
     * getActiveNetworkInfo returns null, and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return (network != null && network.isConnectedOrConnecting());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A layout inflation error here is only printed, and the findViewById calls below then
        // find nothing.
        try {
            setContentView(R.layout.collage_activity_process);
        } catch (Exception e) {
            e.printStackTrace();
        }


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        final RelativeLayout ad_lay = (RelativeLayout) findViewById(R.id.ad_lay);

        // The request names a test device from resources. The ad loads whatever the network state,
        // and only its visibility depends on isOnline below.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        mAdView.loadAd(adRequest);


        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            ad_lay.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
            ad_lay.setVisibility(View.GONE);
        }


        images = new ArrayList<MyImage>();
        deviceMetrics = new DisplayMetrics();
        // Display metrics kept for the help dialog height, the colour swatch size and sticker
        // placement.
        getWindowManager().getDefaultDisplay().getMetrics(deviceMetrics);

        tittle = (TextView) findViewById(R.id.editclgtitle);
        tittle.setText("Cross Photo Collage");
        // The title uses a typeface loaded from the app's assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/fn10.ttf");
        tittle.setTypeface(tf);


        // Private preference file for the four background selection keys.
        pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        editor_1 = pref.edit();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        pixelHeight = displayMetrics.heightPixels;
        pixelWidth = displayMetrics.widthPixels;
        deviceWidth = getResources().getDisplayMetrics().widthPixels;

        // The toast view is inflated once here and reused for every warning the screen shows.
        addtoast();

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        // Sticker bounds use the full screen width but the height less 104 dp.
        screenHeight = metrics.heightPixels -  ImageUtils.dpToPx(this,104);

        textButton = (ImageView) findViewById(R.id.textstick);

        //gallery
        gallery_1 = (RecyclerView) findViewById(R.id.gallery_1);

        stickersLayout = (RelativeLayout) findViewById(R.id.stickers_layouttc);
        stickersRecycler = (RecyclerView) findViewById(R.id.stickers_recyclertc);
        // Sticker categories appear as a horizontal list; tapping one opens the picker for that
        // category.
        stickersAdapter = new StickersAdapter(Resource_Class.samplesticker);
        stickersRecycler.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
        stickersRecycler.setHasFixedSize(true);
        stickersRecycler.setAdapter(stickersAdapter);

        normalTab = (LinearLayout) findViewById(R.id.normal_clk);
        gradientTab = (LinearLayout) findViewById(R.id.garde_clk);
        colorTab = (LinearLayout) findViewById(R.id.color_clk);
        gradeBgLayout = (LinearLayout) findViewById(R.id.grade_bg_lyt);
        norBgsLayout = (LinearLayout) findViewById(R.id.nor_bgs_lyt);
        normalImage = (ImageView) findViewById(R.id.normal_img);
        normalText = (TextView) findViewById(R.id.normal_text);
        gradientImage = (ImageView) findViewById(R.id.grade_img);
        gradientText = (TextView) findViewById(R.id.grade_txt);
        colorImage = (ImageView) findViewById(R.id.color_img);
        colorText = (TextView) findViewById(R.id.color_text);


        // The help dialog opens at launch unless its checkbox was ticked on an earlier visit; any
        // exception it throws is only printed.
        try {
            showHelpDialog();
        } catch (RuntimeException error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        colorsRecycler = (RecyclerView) findViewById(R.id.colors_recycler);
        subColorsRecycler = (RecyclerView) findViewById(R.id.subcolors_recycler);


        // Normal is written as 0 so the background list opens with its first item highlighted,
        // matching the first background applied further down.
        editor_1.putInt("Normal", 0).commit();

        gallery_1.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
        BgViewRecyclerAdapter bgAdapter = new BgViewRecyclerAdapter(ProcessActivity.this, Resource_Class.bgs, Constants.ItemType.BACKGROUND, pref.getInt("Normal", 0));
        gallery_1.setAdapter(bgAdapter);


        Resource_Class.mainFolder = new File(Environment.getExternalStorageDirectory()
                + File.separator + "TrendyCollageOnline_Images");

        // The bounce played on a toggle button before its panel opens.
        buttonbounce = AnimationUtils.loadAnimation(ProcessActivity.this, R.anim.button_anim);


        // Every extra falls back to 0 when absent, so a bare intent yields type 0, zero pieces and
        // theme 0.
        type = getIntent().getIntExtra("type", 0);
        pieceSize = getIntent().getIntExtra("piece_size", 0);
        themeId = getIntent().getIntExtra("theme_id", 0);
        clickpos = getIntent().getIntExtra("clickpos", 0);
        // A missing photo_path extra leaves photoPaths null. loadPhoto then throws, and the
        // posted runnable catches it.
        photoPaths = getIntent().getStringArrayListExtra("photo_path");
        // The layout is built before initView, which hands this same object to the puzzle view.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);

        // The one TextInfo reused for every text the dialog adds or edits.
        textInfo = new TextInfo();

        // Four of these animations are loaded once and shared by many views and listeners.
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slideRight = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right_out);
        slideRight1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right_out);
        slideUp1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        // initView assigns puzzleView, which the background code below and the posted photo load
        // use, so it has to run first.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first background is decoded and tiled. The fallback decodes with sample size 1 and
        // shrinks further only after an OutOfMemoryError.
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeResource(getResources(), Resource_Class.bgs[0]);
        } catch (Exception e) {
            bmp = decodeResource(getResources(), Resource_Class.bgs[0], 1);
        }


        BitmapDrawable wall = new BitmapDrawable(bmp);
        // REPEAT on both axes tiles the background across the view rather than stretching it, and
        // the same drawable is kept in Constants.
        wall.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Constants.backgroundDrawable = wall;


        if (bmp != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                puzzleView.setBackgroundDrawable(wall);
            } else {
                puzzleView.setBackgroundDrawable(wall);
            }
        }

        // addnewtext binds the text panel views and txt_stkr_rel, which the listeners set in
        // initView use once the user interacts.
        addnewtext();

        // Posting defers the photo load to a later pass of the UI thread's queue, after the view
        // hierarchy built here is attached. A failure such as a missing path list is printed, not
        // thrown.
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    loadPhoto();
                } catch (Exception error) {
                    error.printStackTrace();
                }

            }
        });

        // The three background tabs are handled by onClick by view id.
        normalTab.setOnClickListener(this);
        gradientTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);

    }


    /**
     * Decodes a resource with the given inSampleSize. On OutOfMemoryError it retries with 2 raised
     * to the current value, so the sample sizes go 1, 2, 4, 16, each a further shrink. Any other
     * exception returns null.
     */
    public Bitmap decodeResource(Resources resources, int id, int multiplyer) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inSampleSize = multiplyer;
            bitmap = BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            // retry with a larger sample size
            int sampleSize = (int) Math.pow(2d, multiplyer);
            return decodeResource(resources, id, sampleSize);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Shows the animated help dialog while the erase_btn preference is true, which it is by
     * default.
     */
    private void showHelpDialog() {
        if (sharedPreferences.getBoolean("erase_btn", true)) {

            dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_gif_dialog_1);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView animationDialog = (ImageView) dialog.findViewById(R.id.dialog_gif);


            // The gif view's background must be an AnimationDrawable for this cast.
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) animationDialog.getBackground();

            // Start the animation
            frameAnimation.start();

            ViewGroup.LayoutParams lparams = animationDialog.getLayoutParams();
            // The animation gets 52% of the screen height, for example 998 px on a 1920 px tall
            // screen.
            lparams.height = (int) (deviceMetrics.heightPixels * 0.52);

            final CheckBox dontShowCheckBox = (CheckBox) dialog.findViewById(R.id.dont_show_checkbox);
            View okb = dialog.findViewById(R.id.ok_dialog);

            okb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a ticked checkbox stores false, which stops the dialog on later
                    // launches; either way the dialog closes.
                    if (dontShowCheckBox.isChecked()) {
                        editor.putBoolean("erase_btn", false);
                        editor.commit();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Applies background image number position. It records that choice under Normal, sets the
     * other three keys to 1000 and tiles the decoded bitmap as the puzzle view background and in
     * Constants.
     */
    @Override
    public void onBgItemClicked_1(int position, ImageView imageView) {

        editor_1.putInt("Normal", position).commit();
        editor_1.putInt("Gradient", 1000).commit();
        editor_1.putInt("Color", 1000).commit();
        editor_1.putInt("Subcolor", 1000).commit();

        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeResource(getResources(), Resource_Class.bgs[position]);
        } catch (Exception e) {
            bmp = decodeResource(getResources(), Resource_Class.bgs[position], 1);
        }


        BitmapDrawable wall = new BitmapDrawable(bmp);
        wall.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Constants.backgroundDrawable = wall;


        if (bmp != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                puzzleView.setBackgroundDrawable(wall);
            } else {
                puzzleView.setBackgroundDrawable(wall);
            }
        }
    }

    /**
     * Gradient pick: records position under Gradient, writes 1000 to the other keys, and sets
     * resource bgs_home[position] as the background, the same array the gradient tab lists.
     */
    @Override
    public void onGradientItemClicked(int position, ImageView imageView) {

        editor_1.putInt("Normal", 1000).commit();
        editor_1.putInt("Gradient", position).commit();
        editor_1.putInt("Color", 1000).commit();
        editor_1.putInt("Subcolor", 1000).commit();
        puzzleView.setBackgroundResource(Resource_Class.bgs_home[position]);
    }


    /**
     * Calls setMulticolor on every text whose border is showing, that is every selected text;
     * stickers are not touched.
     */
    public void setmultitr(View view) {
        int len = txt_stkr_rel.getChildCount();
        for (int i = 0; i < len; i++) {
            View childAt = txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                AutofitTextRel rtv = ((AutofitTextRel) childAt);

                if (rtv.getBorderVisibility()) {
                    rtv.setMulticolor();


                }
            }
        }
    }


    /**
     * Sets black again for the selected line and the handle bar each time the screen comes to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
    }

    /**
     * Inflates the custom toast layout once and keeps its text view, so callers only set text,
     * duration and gravity before show.
     */
    private void addtoast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.photo_toast,
                (ViewGroup) findViewById(R.id.custom_toast_layout));

        toasttext = (TextView) layout.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(layout);
    }

    /**
     * Photos load asynchronously, and pieces are added only once all `size` bitmaps have arrived.
     * A load that never completes leaves its place empty, so no piece is added. With zero
     * paths the loop does not run and the view stays empty.
     */
    private void loadPhoto() {
        final List<Bitmap> bitmapData = new ArrayList<>();
        // size is the smaller of the path count and the area count, so 6 paths for a 4-area layout
        // load only the first 4.
        final int size = photoPaths.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : photoPaths.size();
        // Filling with nulls gives every index a slot, so results that arrive out of order can be
        // set in place, and contains(null) tells when all have arrived.
        bitmapData.addAll(Collections.<Bitmap>nCopies(size, null));
        for (int i = 0; i < size; i++) {
            final int index = i;
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(photoPaths.get(i))
                    .apply(RequestOptions.overrideOf(deviceWidth / 2, deviceWidth / 2))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // Each bitmap takes its photo's place, so the pieces keep the order
                            // the photos were picked in, whichever load finishes first.
                            bitmapData.set(index, resource);
                            if (!bitmapData.contains(null)) {
                                // With fewer photos than areas the photos repeat in turn, so 2
                                // photos in 5 areas give 0, 1, 0, 1, 0. Otherwise the size bitmaps
                                // go in together, one per area.
                                if (photoPaths.size() < puzzleLayout.getAreaCount()) {
                                    for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                                        puzzleView.addPiece(bitmapData.get(i % size));
                                    }
                                } else {
                                    puzzleView.addPieces(bitmapData);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns the smaller dimension, such as 1080 for 1080 by 1920; for equal sides it returns h,
     * which is the same value.
     */
    private int smallerSide(int w, int h) {
        if (w < h) {
            return w;
        } else {
            return h;
        }
    }

    /**
     * Layout built in onCreate from the intent extras and given to the puzzle view by initView;
     * loadPhoto reads its area count.
     */
    private PuzzleLayout puzzleLayout;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        ImageView back_btn = (ImageView) findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);

        final SeekBar degree = (SeekBar) findViewById(R.id.degree_seek_bar);
        final SeekBar padding = (SeekBar) findViewById(R.id.degree_seek_bar_1);
        finalbitmap = (RelativeLayout) findViewById(R.id.content_process);

        // Tapping the content area while the text panel is open deselects all texts and stickers
        // and swaps that panel for the bottom bar. The listener returns true in every case, so it
        // consumes each touch it gets.
        finalbitmap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    removeImageViewControll();
                    hideLayButton.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.slide_right_out));
                    hideLayButton.setVisibility(View.GONE);
                    lay_TextMain.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.slide_down));
                    btnSave.setVisibility(View.VISIBLE);
                    tittle.setText("Photo Cross Collage");
                    lay_TextMain.setVisibility(View.GONE);
                    Animation anim = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.slide_up);
                    rb.startAnimation(anim);
                    // The bottom bar and its shadow become visible only when the slide-up ends.
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            rb.setVisibility(View.VISIBLE);

                            bottomshadow.setVisibility(View.VISIBLE);

                        }
                    });
                }
                return true;
            }
        });

        // Touch is on and the lines are off, so pieces can be picked and moved while the collage
        // shows no dividing lines.
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        puzzleView.setAnimateDuration(300);
        // Runs once, as the listener removes itself at the first layout pass. It then sizes the
        // content layout to the puzzle view's measured width and height with a 50 px top margin.
        finalbitmap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalbitmap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int bSize = smallerSide(pixelWidth, pixelHeight);
                params = new RelativeLayout.LayoutParams(bSize, bSize);
                params = new RelativeLayout.LayoutParams(puzzleView.getWidth(), puzzleView.getHeight());
                params.setMargins(0, 50, 0, 0);
                finalbitmap.setLayoutParams(params);
                finalbitmap.invalidate();

            }
        });
        // Selecting a piece stores its position and enables replace and rotate. If the text panel
        // is open, it is closed at once without animation, and the main bar and save button
        // return.
        puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
                selectedPosition = position;
                pieceselected = true;
                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    removeImageViewControll();
                    lay_TextMain.setVisibility(View.GONE);
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    tittle.setText("Cross Photo Collage");
                }
            }
        });
        // Padding 10 matches the starting progress of the padding seek bar set further down.
        puzzleView.setPiecePadding(10);
        puzzleList = (RecyclerView) findViewById(R.id.puzzle_list_col);

        RecyclerView gallerycol = (RecyclerView) findViewById(R.id.gallerycol);
        gallerycol.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));

        stickerbtn = (ImageView) findViewById(R.id.ib_stickerscollage);
        backgrounds = (ImageView) findViewById(R.id.bgs_color);


        rb = (RelativeLayout) findViewById(R.id.bottomcollay);
        collagerecycle = (RelativeLayout) findViewById(R.id.collagerecycle);
        btncollage = (ImageView) findViewById(R.id.btn_collage);
        backgrounds = (ImageView) findViewById(R.id.bgs_color);
        bottomshadow = (TextView) findViewById(R.id.bshadow);
        btncorner = (ImageView) findViewById(R.id.btn_corner);
        ImageView replace = (ImageView) findViewById(R.id.btn_replace);
        ImageView rotate = (ImageView) findViewById(R.id.btn_rotate);
        ImageView flipHorizontal = (ImageView) findViewById(R.id.btn_flip_horizontal);

        applyColorButton = (FloatingActionButton) findViewById(R.id.bg_color_applycol);
        seekbarlay = (RelativeLayout) findViewById(R.id.seekbarlay);
        colorPickerLayout = (RelativeLayout) findViewById(R.id.pick_colorcol);
        ImageView cornerslin = (ImageView) findViewById(R.id.btn_corner);

        textStickButton = (ImageView) findViewById(R.id.textstick);

        // The layout list is built only when the gallery screen has left its bitmaps in its static
        // field. It offers the layouts for that bitmap count and draws the same bitmaps in each
        // preview.
        if (TrendyCollageGalleryActivity.bitmaps != null) {
            PuzzleProcessAdapter adapter = new PuzzleProcessAdapter(PuzzleUtils.getPuzzleLayouts(TrendyCollageGalleryActivity.bitmaps.size()), TrendyCollageGalleryActivity.bitmaps, this);
            puzzleList.setAdapter(adapter);
            puzzleList.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
            puzzleList.setHasFixedSize(true);
        }
        // The floating apply button closes the open panel through the same path as the back key.
        applyColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Replace, rotate and flip go to onClick, which switches on the view id.
        replace.setOnClickListener(this);
        rotate.setOnClickListener(this);
        flipHorizontal.setOnClickListener(this);

        btnSave = (LinearLayout) findViewById(R.id.btn_save);
        // Save first closes whichever panel is open, checked in the order collage list, background
        // picker, text panel, corner seek bars. It then captures the content and saves it.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hiding every border first keeps selection frames out of the captured image.
                removeImageViewControll();

                if (collagerecycle.getVisibility() == View.VISIBLE) {
                    collagerecycle.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    collagerecycle.setVisibility(View.GONE);
                    applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    applyColorButton.setVisibility(View.GONE);
                    rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);
                } else if (colorPickerLayout.getVisibility() == View.VISIBLE) {
                    removeImageViewControll();
                    applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    applyColorButton.setVisibility(View.GONE);
                    colorPickerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    colorPickerLayout.setVisibility(View.GONE);
                    rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);

                } else if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    removeImageViewControll();
                    applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    applyColorButton.setVisibility(View.GONE);
                    lay_TextMain.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    lay_TextMain.setVisibility(View.GONE);
                    if (collagerecycle.getVisibility() == View.VISIBLE) {
                        collagerecycle.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                        collagerecycle.setVisibility(View.GONE);
                    }
                    if (colorPickerLayout.getVisibility() == View.VISIBLE) {
                        colorPickerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                        colorPickerLayout.setVisibility(View.GONE);
                    }
                    rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);
                } else if (seekbarlay.getVisibility() == View.VISIBLE) {
                    applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    applyColorButton.setVisibility(View.GONE);
                    seekbarlay.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    seekbarlay.setVisibility(View.GONE);
                }

                puzzleView.clearHandling();
                // The content layout is drawn into a bitmap at its current size.
                Bitmap bitmap = ProcessActivity.captureScreen(finalbitmap);
                tittle.setText("Cross Photo Collage");
                try {
                    // The capture is scaled to a square whose side is its width, so 1080 by 1200
                    // becomes 1080 by 1080. If that throws, the fallback fits within the same
                    // bounds while keeping the aspect ratio, giving 972 by 1080.
                    Constants.saved_image = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth(), false);
                } catch (Exception e) {
                    Constants.saved_image = createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth());
                }

                // With an interstitial present, the share screen opens from the ad's close
                // callback, which also counts the ad, restarts the splash timer and loads the next
                // ad. Without one, the image is saved and the share screen opens here.
                if (SplashScreenActivity.interstitial != null) {
                    SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            Intent intent = new Intent(ProcessActivity.this, PhotoSharePage.class);
                            intent.putExtra("path", saveImageToExternalStorage(ProcessActivity.this, Constants.saved_image));
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                            SplashScreenActivity.adCount++;
                            SplashScreenActivity.mCountDownTimer.start();
                            SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                        }
                    });

                } else {
                    Intent intent = new Intent(ProcessActivity.this, PhotoSharePage.class);
                    intent.putExtra("path", saveImageToExternalStorage(ProcessActivity.this, Constants.saved_image));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                }


                // && binds tighter than ||. The interstitial is tried before the first ad while
                // the splash timer is still running, or after at least one ad once the timer has
                // completed. Otherwise the share screen opens directly, unless the branch above
                // has opened it already for want of an interstitial.
                if (SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0 || SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0) {

                    // A loaded ad is shown, and its close callback set above continues to the
                    // share screen; an ad not yet loaded is skipped and the share screen opens at
                    // once.
                    if (SplashScreenActivity.interstitial != null) {
                        if (SplashScreenActivity.interstitial.isLoaded()) {
                            SplashScreenActivity.interstitial.show();
                        } else {
                            Intent intent = new Intent(ProcessActivity.this, PhotoSharePage.class);
                            intent.putExtra("path", saveImageToExternalStorage(ProcessActivity.this, Constants.saved_image));
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                        }
                    }

                } else if (SplashScreenActivity.interstitial != null) {
                    Intent intent = new Intent(ProcessActivity.this, PhotoSharePage.class);
                    intent.putExtra("path", saveImageToExternalStorage(ProcessActivity.this, Constants.saved_image));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                }


            }
        });


        // The corner seek bar ranges up to a tenth of the screen width, 108 on a 1080 px screen,
        // and starts at the shared count_selection value.
        if (degree != null) {
            degree.setMax(pixelWidth / 10);
            degree.setProgress(Constants.count_selection);
        }

        degree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // The raw progress is kept in Constants, and count_selection becomes half of it
                // with a floor of 1: progress 7 gives 3, and progress 0 to 3 give 1.
                Constants.image_size_progress = seekBar.getProgress();
                Constants.count_selection = Constants.image_size_progress / 2;
                if (Constants.count_selection <= 1) {
                    Constants.count_selection = 1;
                }

                // The radian passed to the puzzle view is the raw progress, not the halved count.
                puzzleView.setPieceRadian(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Padding runs from 0 to 30 and starts at 10.
        padding.setMax(30);
        padding.setProgress(10);
        padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                puzzleView.setPiecePadding(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        collagelin = (RelativeLayout) findViewById(R.id.collagelin);
        bglin = (RelativeLayout) findViewById(R.id.bglin);
        cornerlin = (RelativeLayout) findViewById(R.id.cornerlin);
        textlin = (RelativeLayout) findViewById(R.id.textlin);
        sticklin = (RelativeLayout) findViewById(R.id.sticklin);


        // toggle buttons click listener

        collagelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The layout list opens through an AsyncTask, which hides the list first and shows
                // the panel once the task posts back.
                asynchronousTask_loadingcollage(0);
            }
        });

        sticklin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buttonbounce is one Animation shared by all toggle buttons, and each click
                // replaces its single listener. When the bounce ends, only the action of the
                // toggle clicked last runs.
                stickerbtn.startAnimation(buttonbounce);
                buttonbounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rb.setVisibility(View.GONE);
                        bottomshadow.setVisibility(View.GONE);
                        stickersLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                        stickersLayout.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.INVISIBLE);
                        tittle.setText("Choose Stickers");
                        applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        applyColorButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Open corner seek bars slide out at once, while the sticker panel appears only
                // after the bounce.
                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    seekbarlay.setVisibility(View.GONE);
                    applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                    applyColorButton.setVisibility(View.GONE);

                }
            }
        });


        textlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textButton.startAnimation(buttonbounce);
                buttonbounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (seekbarlay.getVisibility() == View.VISIBLE) {
                            seekbarlay.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                            seekbarlay.setVisibility(View.GONE);
                        }
                        if (applyColorButton.getVisibility() == View.VISIBLE) {
                            applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                            applyColorButton.setVisibility(View.GONE);
                        }
                        // The keyboard is forced up before the dialog is built, so typing can
                        // begin as soon as the edit text shows.
                        showKeyboard();
                        addTextDialog("");
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        cornerlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btncorner.startAnimation(buttonbounce);
                buttonbounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The corner seek bars slide up in place of the bottom bar, and save stays
                        // hidden until the panel closes.
                        seekbarlay.startAnimation(slideUp);
                        seekbarlay.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.INVISIBLE);
                        tittle.setText("Change Corners");
                        rb.setVisibility(View.GONE);
                        bottomshadow.setVisibility(View.GONE);
                        applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        applyColorButton.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        bglin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgrounds.startAnimation(buttonbounce);
                buttonbounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The background picker replaces the bottom bar once the bounce ends.
                        colorPickerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                        colorPickerLayout.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.INVISIBLE);
                        tittle.setText("Choose Backgrounds");
                        rb.setVisibility(View.GONE);
                        bottomshadow.setVisibility(View.GONE);
                        applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        applyColorButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The shared paint flag in Constants is set as soon as the toggle is tapped,
                // before the bounce ends.
                Constants.paint = true;


            }
        });
    }


    /**
     * Decodes a file at a power-of-two sample size. Only the bounds are read first. The sample
     * then doubles while halving once more still leaves at least 100 by 150 for type 0, or 512 by
     * 800 for type 1. Any other type, or a decode error, returns null.
     */
    public static Bitmap decodeFile(File f, int type) {
        if (type == 0) {
            int sampleSize = 1;
            try {
                //Decode image size only
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);
                while (o.outWidth / sampleSize / 2 >= 100 && o.outHeight / sampleSize / 2 >= 150) {
                    sampleSize *= 2;
                }
                //Decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = sampleSize;
                return BitmapFactory.decodeFile(f.getPath(), o2);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        if (type == 1) {
            int sampleSize = 1;
            Bitmap bk = null;
            try {
                //Decode image size only
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);
                // A 4000 by 3000 file under type 1 gets sample 2, because halving again would give
                // a height of 750, below 800; about 2000 by 1500 is decoded. Under type 0 the
                // sample reaches 16, about 250 by 187.
                while (o.outWidth / sampleSize / 2 >= 512 && o.outHeight / sampleSize / 2 >= 800) {
                    sampleSize *= 2;
                }
                //Decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = sampleSize;
                bk = BitmapFactory.decodeFile(f.getPath(), o2);

            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            return bk;
        }
        return null;
    }

    /**
     * Handles every view that registered this activity as its click listener, choosing the action
     * by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_replace:
                if (pieceselected == true) {
                    // Picks a gallery image with request code 200; onActivityResult puts it into
                    // the selected piece.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toasttext.setText("Please Select Image To Replace");
                    toast.show();
                }
                break;

            case R.id.btn_rotate:
                if (pieceselected == true) {
                    // Rotates the selected piece by 90 degrees per tap.
                    puzzleView.rotate(90);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toasttext.setText("Please Select Image To Rotate");
                    toast.show();
                }
                break;

            case R.id.btn_flip_horizontal:

                puzzleView.flipHorizontally();
                break;
            case R.id.normal_clk:

                // Each background tab swaps the adapter of the same list and highlights itself.
                // The highlighted item comes from the stored key, which is 1000 when another
                // picker holds the choice.
                gallery_1.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
                BgViewRecyclerAdapter normalAdapter = new BgViewRecyclerAdapter(ProcessActivity.this, Resource_Class.bgs, Constants.ItemType.BACKGROUND, pref.getInt("Normal", 1000));
                gallery_1.setAdapter(normalAdapter);


                gradeBgLayout.setVisibility(View.GONE);
                norBgsLayout.setVisibility(View.VISIBLE);
                normalTab.setBackgroundResource(R.drawable.plain_bg);
                normalImage.setImageResource(R.drawable.bg_black);
                normalText.setTextColor(getResources().getColor(R.color.black_40));
                gradientTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                gradientImage.setImageResource(R.drawable.grade_white);
                gradientText.setTextColor(getResources().getColor(R.color.white));
                colorTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                colorImage.setImageResource(R.drawable.color_white);
                colorText.setTextColor(getResources().getColor(R.color.White));
                break;
            case R.id.garde_clk:

                gallery_1.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
                BgViewRecyclerAdapter gradientAdapter = new BgViewRecyclerAdapter(ProcessActivity.this, Resource_Class.bgs_home, Constants.ItemType.GRADIENTS, pref.getInt("Gradient", 1000));
                gallery_1.setAdapter(gradientAdapter);

                norBgsLayout.setVisibility(View.VISIBLE);
                gradeBgLayout.setVisibility(View.GONE);
                normalTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                normalImage.setImageResource(R.drawable.bg_white);
                normalText.setTextColor(getResources().getColor(R.color.White));
                gradientTab.setBackgroundResource(R.drawable.plain_bg);
                gradientImage.setImageResource(R.drawable.grade_black);
                gradientText.setTextColor(getResources().getColor(R.color.black_40));
                colorTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                colorImage.setImageResource(R.drawable.color_white);
                colorText.setTextColor(getResources().getColor(R.color.White));
                break;
            case R.id.color_clk:

                // The colour tab hides the image list and shows two colour lists: main colours,
                // and shades of the stored main colour with the stored shade highlighted.
                norBgsLayout.setVisibility(View.GONE);
                gradeBgLayout.setVisibility(View.VISIBLE);

                colorsRecycler = (RecyclerView) findViewById(R.id.colors_recycler);
                colorsRecycler.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));

                Main_Color_Recycler_Adapter main_color_recycler_adapter = new Main_Color_Recycler_Adapter(Constants.maincolors, pref.getInt("Color", 1000));
                colorsRecycler.setAdapter(main_color_recycler_adapter);


                subColorsRecycler = (RecyclerView) findViewById(R.id.subcolors_recycler);
                subColorsRecycler.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
                Sub_Color_Recycler_Adapter sub_color_recycler_adapter = new Sub_Color_Recycler_Adapter(Constants.getcolors(pref.getInt("Color", 1000)), pref.getInt("Subcolor", 1000));
                subColorsRecycler.setAdapter(sub_color_recycler_adapter);


                normalTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                normalImage.setImageResource(R.drawable.bg_white);
                normalText.setTextColor(getResources().getColor(R.color.White));
                gradientTab.setBackgroundResource(R.drawable.gradient_tab_sel);
                gradientImage.setImageResource(R.drawable.grade_white);
                gradientText.setTextColor(getResources().getColor(R.color.White));
                colorTab.setBackgroundResource(R.drawable.plain_bg);
                colorImage.setImageResource(R.drawable.color_black);
                colorText.setTextColor(getResources().getColor(R.color.black_40));


                break;

            // Resets the tilt of selected texts and puts both tilt seek bars back at 100, the
            // midpoint that onProgressChanged maps to 0 degrees.
            case R.id.text_reset_xy:
                int len = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            rtv.setRotationX(0);
                            rtv.setRotationY(0);
                            textSeekX.setProgress(100);
                            textSeekY.setProgress(100);
                        }
                    }
                }
                break;
            case R.id.hide_lay_TextMain:

                // The hide button closes the text panel through onBackPressed.
                onBackPressed();

                break;
            case R.id.lay_fonts_control:

                // Each text tab shows only its own panel and marks itself with a white background
                // and a theme-coloured label; the other tabs get the grey background and plain
                // label.
                bgShow.setVisibility(View.GONE);
                textLay3d.setVisibility(View.GONE);
                shadowShow.setVisibility(View.GONE);
                gradientShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                tittle.setText("Choose Fonts");
                fontim.setImageResource(R.drawable.text_font_normal);
                colorim.setImageResource(R.drawable.text_color_normal);
                gradientim.setImageResource(R.drawable.gradient_normal);
                shadowim.setImageResource(R.drawable.text_shadow_normal);

                fonttxt.setTextColor(getResources().getColor(R.color.theme_color));
                clrtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                gradtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                shadowtxt.setTextColor(getResources().getColor(R.color.windowBackground));

                fontsControl.setBackgroundColor(Color.parseColor("#ffffff"));
                colorsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                controlsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                shadowControl.setBackgroundColor(Color.parseColor("#FD575555"));


                break;

            case R.id.lay_colors_control:
                fontsShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                textLay3d.setVisibility(View.GONE);
                shadowShow.setVisibility(View.GONE);
                gradientShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                tittle.setText("Change Colors");
                fontim.setImageResource(R.drawable.text_font_normal1);
                colorim.setImageResource(R.drawable.text_color_normal1);
                gradientim.setImageResource(R.drawable.gradient_normal);
                shadowim.setImageResource(R.drawable.text_shadow_normal);
                fonttxt.setTextColor(getResources().getColor(R.color.windowBackground));
                clrtxt.setTextColor(getResources().getColor(R.color.theme_color));
                gradtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                shadowtxt.setTextColor(getResources().getColor(R.color.windowBackground));

                fontsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                colorsControl.setBackgroundColor(Color.parseColor("#ffffff"));
                controlsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                shadowControl.setBackgroundColor(Color.parseColor("#FD575555"));
                break;

            case R.id.lay_controls_control:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                textLay3d.setVisibility(View.GONE);
                shadowShow.setVisibility(View.GONE);
                gradientShow.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                tittle.setText("Change Gradients");

                fontim.setImageResource(R.drawable.text_font_normal1);
                colorim.setImageResource(R.drawable.text_color_normal);
                gradientim.setImageResource(R.drawable.gradient_normal1);
                shadowim.setImageResource(R.drawable.text_shadow_normal);

                fonttxt.setTextColor(getResources().getColor(R.color.windowBackground));
                clrtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                gradtxt.setTextColor(getResources().getColor(R.color.theme_color));
                shadowtxt.setTextColor(getResources().getColor(R.color.windowBackground));

                fontsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                colorsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                controlsControl.setBackgroundColor(Color.parseColor("#ffffff"));
                shadowControl.setBackgroundColor(Color.parseColor("#FD575555"));
                break;

            case R.id.lay_shadow_control:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                gradientShow.setVisibility(View.GONE);
                textLay3d.setVisibility(View.GONE);
                shadowShow.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                tittle.setText("Choose Shadow");
                fontim.setImageResource(R.drawable.text_font_normal1);
                colorim.setImageResource(R.drawable.text_color_normal);
                gradientim.setImageResource(R.drawable.gradient_normal);
                shadowim.setImageResource(R.drawable.text_shadow_normal1);
                fonttxt.setTextColor(getResources().getColor(R.color.windowBackground));
                clrtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                gradtxt.setTextColor(getResources().getColor(R.color.windowBackground));
                shadowtxt.setTextColor(getResources().getColor(R.color.theme_color));
                fontsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                colorsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                controlsControl.setBackgroundColor(Color.parseColor("#FD575555"));
                shadowControl.setBackgroundColor(Color.parseColor("#ffffff"));
                break;


            case R.id.btnShadowLeft:
                // The five shadow buttons shift or reset the shadow of the selected texts.
                setLeftShadow();
                break;

            case R.id.btnShadowTop:
                setTopShadow();
                break;

            case R.id.btnShadowBottom:
                setBottomShadow();
                break;

            case R.id.btnShadowRight:
                setRightShadow();
                break;

            case R.id.Shadowback:
                setBackShadow();
                break;
        }
    }

    /**
     * Shrinks to fit within dstWidth by dstHeight while keeping the aspect ratio, and never
     * enlarges. Fitting 2000 by 1000 into 1000 by 1000 clamps the width first, giving 1000 by 500,
     * and the height check then changes nothing. An exception returns the unscaled bitmap.
     */
    private Bitmap createScaledBitmap(Bitmap unscaledBitmap, float dstWidth, float dstHeight) {
        float origWidth = unscaledBitmap.getWidth();
        float origHeight = unscaledBitmap.getHeight();

        if (origWidth > dstWidth) {
            origHeight = origHeight / (origWidth / dstWidth);
            origWidth = dstWidth;
        }

        if (origHeight > dstHeight) {
            origWidth = origWidth / (origHeight / dstHeight);
            origHeight = dstHeight;
        }

        int width = (int) origWidth;
        int height = (int) origHeight;
        try {
            return Bitmap.createScaledBitmap(unscaledBitmap, width, height, true);
        } catch (Exception ioobe) {
            return unscaledBitmap;
        }
    }

    /**
     * Toggles the soft keyboard, forcing it to show.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Needs autoFitEditText from addTextDialog, whose window token tells the input manager which
     * window to hide the keyboard from.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoFitEditText.getWindowToken(), 0);
    }


    public AutoFitEditText autoFitEditText;

    /**
     * Opens a full-screen, undimmed dialog prefilled with previousText. Add either rewrites the
     * last text in edit mode or creates a new one, and Cancel just hides the keyboard and closes.
     */
    public void addTextDialog(String previousText) {


        final Dialog dialog = new Dialog(ProcessActivity.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getAttributes().dimAmount = 0f;
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.newtext_custom_dialog_text);
        autoFitEditText = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        CardView btnCancelDialog = (CardView) dialog.findViewById(R.id.btnCancelDialog);
        CardView btnAddTextDialog = (CardView) dialog.findViewById(R.id.btnAddTextSDialog);
        autoFitEditText.setText(previousText);
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                dialog.dismiss();
            }
        });

        btnAddTextDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty and shows a toast instead of
                // adding anything.
                if (autoFitEditText.getText().toString().trim().length() > 0) {
                    removeImageViewControll();
                    hideSoftKeyboard();
                    dialog.dismiss();
                    // The text panel goes back to its fonts tab for each added or edited text.
                    defaultdisplay();

                    // Style fields go back to defaults, so a new text does not take on the last
                    // one's colours or font.
                    bgColor = 0xff000000;
                    shadowColor = 0xff000000;
                    fontName = "fn1.ttf";
                    textColor = 0xffffffff;
                    textAlpha = 100;
                    shadowProgress = 4;
                    bgDrawable = "0";
                    bgAlpha = 0;
                    // Line breaks become spaces, so the stored text is a single line.
                    String text = autoFitEditText.getText().toString().replace("\n", " ");
                    // The 200 by 100 dp box is centred in txt_stkr_rel. With a 1080 px wide
                    // container at density 3, x is 540 - 300 = 240 and the width is 600, centred
                    // on 540.
                    textInfo.setPOS_X((txt_stkr_rel.getWidth() / 2) - ImageUtils.dpToPx(ProcessActivity.this, 100));
                    textInfo.setPOS_Y((txt_stkr_rel.getHeight() / 2) - ImageUtils.dpToPx(ProcessActivity.this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(ProcessActivity.this, 200));
                    textInfo.setHEIGHT(ImageUtils.dpToPx(ProcessActivity.this, 100));
                    textInfo.setTEXT(text.trim());
                    textInfo.setFONT_NAME(fontName);
                    textInfo.setTEXT_COLOR(textColor);
                    textInfo.setTEXT_ALPHA(textAlpha);
                    textInfo.setSHADOW_COLOR(shadowColor);
                    textInfo.setSHADOW_PROG(shadowProgress);
                    textInfo.setBG_COLOR(bgColor);
                    textInfo.setBG_DRAWABLE(bgDrawable);
                    textInfo.setBG_ALPHA(bgAlpha);
                    textInfo.setROTATION(rotation);
                    textInfo.setFIELD_TWO("");
                    // The edit branch casts the last child to a text and ends edit mode after one
                    // rewrite.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {
                        // New texts start with the alpha bar at 0, which onProgressChanged turns
                        // into full alpha 100, the shadow bar at 4 and the background alpha bar at
                        // 100.
                        textAlphaSeek.setProgress(0);
                        shadowSeek.setProgress(4);
                        bgAlphaSeek.setProgress(100);
                        activeTextView = new AutofitTextRel(ProcessActivity.this);
                        txt_stkr_rel.addView(activeTextView);
                        activeTextView.setTextInfo(textInfo, false);
                        // Generated ids exist only from API 17 on; on older systems the view keeps
                        // no id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                            activeTextView.setId(View.generateViewId());
                        // Touches, deletes and double taps on the text come back to this
                        // activity's callbacks.
                        activeTextView.setOnTouchCallbackListener(ProcessActivity.this);
                        activeTextView.setBorderVisibility(true);

                    }

                    // The text panel opens only if it is not already showing.
                    if (lay_TextMain.getVisibility() == View.GONE) {
                        lay_TextMain.startAnimation(slideUp);
                        lay_TextMain.setVisibility(View.VISIBLE);
                        rb.setVisibility(View.GONE);
                        bottomshadow.setVisibility(View.GONE);
                        btnSave.setVisibility(View.INVISIBLE);
                        tittle.setText("Choose Fonts");
                        hideLayButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        hideLayButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toasttext.setText("Please enter text here.");
                    toast.show();
                }
            }
        });
        dialog.show();
    }


    /**
     * Runs an AsyncTask whose background step returns null at once. onPreExecute and onPostExecute
     * run on the UI thread: the layout list is hidden first, then shown with its panel after the
     * collage button's bounce.
     */
    private void asynchronousTask_loadingcollage(int i) {
        AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                puzzleList.setVisibility(View.GONE);
            }

            @Override
            protected void onPostExecute(String result) {
                showCollageLoaded(result);
            }

            protected void showCollageLoaded(String result) {
                btncollage.startAnimation(buttonbounce);
                buttonbounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Open corner seek bars close before the layout list fades in.
                        if (seekbarlay.getVisibility() == View.VISIBLE) {
                            applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                            applyColorButton.setVisibility(View.GONE);
                            seekbarlay.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out));
                            seekbarlay.setVisibility(View.GONE);
                        }
                        Animation animation1 = AnimationUtils.loadAnimation(ProcessActivity.this, R.anim.fade_in);
                        collagerecycle.startAnimation(animation1);
                        collagerecycle.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.INVISIBLE);
                        tittle.setText("Choose Collages");
                        puzzleList.setVisibility(View.VISIBLE);
                        rb.setVisibility(View.GONE);
                        bottomshadow.setVisibility(View.GONE);
                        applyColorButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        applyColorButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            protected String doInBackground(final String... params) {
                return null;
            }
        };
        asy.execute();
    }

    private ImageView stickerbtn;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap photo = null;
        switch (requestCode) {
            // 200 is the photo picked to replace the selected piece's.
            case 200:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // The picked image's stream is decoded at full size into the selected
                        // piece; a missing file or decode error is printed and the piece stays as
                        // it was.
                        puzzleView.replace(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // 199 is the sticker picker; pos indexes the sticker array of the category named by
            // the returned type extra.
            case 199:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int pos = data.getIntExtra("pos", 0);
                        String res = data.getStringExtra("type");
                        switch (res) {
                            case "Birthday":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.Birthday_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.Birthday_stickers[pos], 1);
                                    }
                                }
                                break;
                            case "Friend":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.friends_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.friends_stickers[pos], 1);
                                    }
                                }

                                break;
                            case "Couples":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.couples_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.couples_stickers[pos], 1);
                                    }
                                }
                                break;
                            case "Smiley":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.smily_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.smily_stickers[pos], 1);
                                    }
                                }
                                break;
                            case "Family":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.family_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.family_stickers[pos], 1);
                                    }
                                }
                                break;
                            case "Love":
                                {
                                    try {
                                        photo = BitmapFactory.decodeResource(getResources(), Resource_Class.love_stickers[pos]);
                                    } catch (Exception e) {
                                        photo = decodeResource(getResources(), Resource_Class.love_stickers[pos], 1);
                                    }
                                }
                                break;
                        }
                        try {
                            // The decoded sticker is added as a new selected sticker with opacity
                            // 255 and feather 0.
                            this.addSticker("", "",photo,255,0);
                        } catch (OutOfMemoryError error) {
                            error.printStackTrace();

                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                    break;
                }
        }


    }


    /**
     * Closes the open panel, checked in the order layout list, background picker, text panel,
     * corner seek bars, stickers. With none open, it leaves the screen, in some cases after an
     * interstitial.
     */
    @Override
    public void onBackPressed() {

        if (collagerecycle.getVisibility() == View.VISIBLE) {
            applyColorButton.startAnimation(slideRight);
            // slideRight is shared, so setting its listener replaces any earlier one; the panel
            // closes when the apply button's slide ends.
            slideRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    applyColorButton.setVisibility(View.GONE);
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);
                    collagerecycle.setVisibility(View.GONE);
                    btnSave.setVisibility(View.VISIBLE);
                    tittle.setText("Cross Photo Collage");
                }
            });
        }
        else if (colorPickerLayout.getVisibility() == View.VISIBLE) {
            removeImageViewControll();
            applyColorButton.startAnimation(slideRight);
            slideRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    applyColorButton.setVisibility(View.GONE);
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                    colorPickerLayout.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            colorPickerLayout.setVisibility(View.GONE);
                            Animation anim = AnimationUtils.loadAnimation(
                                    getApplicationContext(), R.anim.slide_up);
                            rb.startAnimation(anim);
                            // The same slide-up runs on the bar and its shadow, and both become
                            // visible when it ends.
                            bottomshadow.startAnimation(anim);
                            btnSave.setVisibility(View.VISIBLE);
                            tittle.setText("Cross Photo Collage");
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rb.setVisibility(View.VISIBLE);
                                    bottomshadow.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    });
                }
            });
        }

        else if (lay_TextMain.getVisibility() == View.VISIBLE) {
            removeImageViewControll();

            hideLayButton.startAnimation(slideRight);
            slideRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideLayButton.setVisibility(View.GONE);

                    lay_TextMain.startAnimation(slideDown);
                    slideDown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The text panel hides as its slide-down starts, and the bottom bar
                            // slides up at the same time.
                            lay_TextMain.setVisibility(View.GONE);
                            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                            rb.startAnimation(anim);
                            bottomshadow.startAnimation(anim);
                            btnSave.setVisibility(View.VISIBLE);
                            tittle.setText("Cross Photo Collage");
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rb.setVisibility(View.VISIBLE);
                                    bottomshadow.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

            });
            // Other panels left open under the text panel are closed too.
            if (collagerecycle.getVisibility() == View.VISIBLE) {
                collagerecycle.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                collagerecycle.setVisibility(View.GONE);
            }
            if (colorPickerLayout.getVisibility() == View.VISIBLE) {
                colorPickerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                colorPickerLayout.setVisibility(View.GONE);
            }

            if (applyColorButton.getVisibility() == View.VISIBLE) {

                colorPickerLayout.setVisibility(View.GONE);
            }

        } else if (seekbarlay.getVisibility() == View.VISIBLE) {
            applyColorButton.startAnimation(slideRight);
            slideRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    applyColorButton.setVisibility(View.GONE);
                    seekbarlay.startAnimation(slideDown);
                    slideDown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // The corner panel is removed only after its slide-down ends, and the
                            // bar returns in the same step.
                            seekbarlay.setVisibility(View.GONE);
                            rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                            Animation anim = AnimationUtils.loadAnimation(ProcessActivity.this, R.anim.slide_up);
                            bottomshadow.startAnimation(anim);
                            rb.setVisibility(View.VISIBLE);
                            bottomshadow.setVisibility(View.VISIBLE);
                            btnSave.setVisibility(View.VISIBLE);
                            tittle.setText("Cross Photo Collage");
                        }
                    });
                }
            });
        } else if (stickersLayout.getVisibility() == View.VISIBLE) {
            applyColorButton.startAnimation(slideRight);
            slideRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    applyColorButton.setVisibility(View.GONE);
                    // The sticker panel and the bar slide at the same time, and the bar is visible
                    // at once.
                    stickersLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    stickersLayout.setVisibility(View.GONE);
                    btnSave.setVisibility(View.VISIBLE);
                    tittle.setText("Cross Photo Collage");
                    rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    bottomshadow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    rb.setVisibility(View.VISIBLE);
                    bottomshadow.setVisibility(View.VISIBLE);
                }
            });
        }


        // back press ads
        else {

            // As with save, the interstitial's close callback finishes the screen, counts the ad,
            // restarts the splash timer and loads the next ad; the condition below decides whether
            // to show it.
            if (SplashScreenActivity.interstitial != null) {

                SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                    @Override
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


            // A loaded ad is shown in the same cases as on save; otherwise the screen finishes
            // directly.
            if (SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0 || SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0) {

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
    }


    /**
     * Deselects everything by hiding the border of each text and sticker. It does nothing before
     * addnewtext has bound txt_stkr_rel.
     */
    public void removeImageViewControll() {
        if (txt_stkr_rel != null) {
            int len = txt_stkr_rel.getChildCount();
            for (int i = 0; i < len; i++) {
                View childAt = txt_stkr_rel.getChildAt(i);
                if (childAt instanceof AutofitTextRel) {
                    AutofitTextRel rtv = ((AutofitTextRel) childAt);
                    rtv.setBorderVisibility(false);
                }
                if (childAt instanceof ResizableStickerView)
                    ((ResizableStickerView) childAt).setBorderVisibility(false);
            }
        }
    }


    /**
     * Lists the main background colours. Tapping one paints the puzzle view background, records
     * Color, resets Subcolor to 0 and replaces the shade list with that colour's shades, the first
     * one highlighted.
     */
    class Main_Color_Recycler_Adapter extends RecyclerView.Adapter<Main_Color_Recycler_Adapter.MyViewHolder> {

        String[] colors;
        private LayoutInflater infalter;
        private int lastclicked;


        public Main_Color_Recycler_Adapter(String[] colors, int lastclicked) {
            infalter = LayoutInflater.from(getApplicationContext());

            this.colors = colors;
            this.lastclicked = lastclicked;
        }


        @Override
        public Main_Color_Recycler_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = infalter.inflate(R.layout.recycle_layout_color2, null);

            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Main_Color_Recycler_Adapter.MyViewHolder holder, final int position) {

            try {

                // Each swatch is a square a tenth of the screen width, 108 px on a 1080 px screen.
                holder.color_iv.getLayoutParams().width = ((deviceMetrics.widthPixels / 10));
                holder.color_iv.getLayoutParams().height = ((deviceMetrics.widthPixels / 10));
                holder.round_iv.getLayoutParams().width = ((deviceMetrics.widthPixels / 10));
                holder.round_iv.getLayoutParams().height = ((deviceMetrics.widthPixels / 10));

                // SRC_ATOP tints the swatch with the parsed colour while keeping the image's
                // shape.
                holder.color_iv.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_ATOP);


                holder.color_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        main_clk_pos = position;
                        lastclicked = position;
                        // notifyDataSetChanged rebinds every item so the highlight moves to the
                        // new position.
                        notifyDataSetChanged();
                        editor_1.putInt("Normal", 1000).commit();
                        editor_1.putInt("Gradient", 1000).commit();
                        editor_1.putInt("Color", position).commit();
                        editor_1.putInt("Subcolor", 0).commit();


                        puzzleView.setBackgroundColor(Color.parseColor(colors[position]));

                        subColorsRecycler.setAdapter(new Sub_Color_Recycler_Adapter(Constants.getcolors(position), 0));
                    }
                });



                // Only the item at lastclicked shows the selection mark and rounded border.
                if (lastclicked == position) {
                    holder.selection_iv.setVisibility(View.VISIBLE);
                    holder.round_iv.setVisibility(View.VISIBLE);
                    holder.round_iv.setBackgroundResource(R.drawable.lessrounded_border_white2);
                } else {
                    holder.selection_iv.setVisibility(View.GONE);
                    holder.round_iv.setVisibility(View.GONE);
                    holder.round_iv.setBackgroundResource(0);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView selection_iv;
            private final ImageView color_iv;
            private final ImageView round_iv;


            MyViewHolder(View view) {
                super(view);

                selection_iv = (ImageView) view.findViewById(R.id.selection_iv);
                color_iv = (ImageView) view.findViewById(R.id.color_iv);
                round_iv = (ImageView) view.findViewById(R.id.round_iv);

            }
        }
    }


    /**
     * Lists text gradients from the color1 and color2 arrays, each previewed by shading the item's
     * own label with that colour pair.
     */
    public class Gradient_Recycler_Adapter extends RecyclerView.Adapter<Gradient_Recycler_Adapter.MyViewHolder> {

        private int lastclicked = 0;
        private LayoutInflater infalter;
        private Context context;
        String label;

        public Gradient_Recycler_Adapter(int lastclicked, Context context, String label) {
            this.lastclicked = lastclicked;
            this.context = context;
            infalter = LayoutInflater.from(context);
            this.label = label;

        }


        @Override
        public Gradient_Recycler_Adapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = infalter.inflate(R.layout.text_gradient_lay, null);

            Gradient_Recycler_Adapter.MyViewHolder holder = new Gradient_Recycler_Adapter.MyViewHolder(view);


            return holder;
        }

        @Override
        public void onBindViewHolder(final Gradient_Recycler_Adapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            final int[] colors = {Resource_Class.color1[position], Resource_Class.color2[position]};

            float[] positions = new float[]{0, 1};
            final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            final int textSize = 40;
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + "fn1.ttf"));
            // The gradient runs vertically over 50 px from color1 to color2 and mirrors beyond, so
            // taller text shades back and forth.
            paint.setShader(new LinearGradient(0, 0, 0, 50, colors, positions, Shader.TileMode.MIRROR));
            holder.textView.getPaint().set(paint);

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastclicked = position;
                    notifyDataSetChanged();

                    // Tapping applies a matching vertical gradient to each selected text.
                    LinearGradient textShader = new LinearGradient(0, 0, 0, 50, Resource_Class.color1[position], Resource_Class.color2[position], Shader.TileMode.MIRROR);
                    int len = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < len; i++) {
                        View childAt = txt_stkr_rel.getChildAt(i);
                        if (childAt instanceof AutofitTextRel) {
                            AutofitTextRel rtv = ((AutofitTextRel) childAt);
                            if (rtv.getBorderVisibility()) {
                                rtv.setGradient(textShader);
                            }
                        }
                    }
                }
            });

            // The chosen gradient gets the light background and black label; the others get the
            // dark background and white label.
            if (lastclicked == position) {
                holder.textView.setBackgroundResource(R.drawable.custombg_text4);
                holder.textView.setTextColor(Color.BLACK);
            } else {
                holder.textView.setBackgroundResource(R.drawable.custombg_text3);
                holder.textView.setTextColor(Color.WHITE);

            }

        }


        @Override
        public int getItemCount() {
            return Resource_Class.color1.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView textView;


            MyViewHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.effect_text);

            }
        }
    }


    /**
     * Applies the colour to every selected text and sticker. textColor and stickerColor change
     * only when a selected item of that kind exists.
     */
    private void updateColor(int color) {
        int len = txt_stkr_rel.getChildCount();
        for (int i = 0; i < len; i++) {
            View childAt = txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                AutofitTextRel rtv = ((AutofitTextRel) childAt);
                if (rtv.getBorderVisibility()) {
                    rtv.setTextColor(color);
                    textColor = color;
                    lastTextColor = color;
                }
            }
            if (childAt instanceof ResizableStickerView) {
                ResizableStickerView resizableStickerView = ((ResizableStickerView) childAt);
                if (resizableStickerView.getBorderVisbilty()) {
                    resizableStickerView.setColor(color);
                    stickerColor = color;
                }
            }
        }
    }


    /**
     * Lists the shades of one main colour. Tapping one paints the puzzle view background and
     * records both main_clk_pos and the shade index.
     */
    class Sub_Color_Recycler_Adapter extends RecyclerView.Adapter<ProcessActivity.Sub_Color_Recycler_Adapter.MyViewHolder>

    {

        String[] colors;
        private LayoutInflater infalter;
        private int lastclicked;


        public Sub_Color_Recycler_Adapter(String[] colors, int lastclicked) {
            infalter = LayoutInflater.from(getApplicationContext());

            this.colors = colors;
            this.lastclicked = lastclicked;
        }


        @Override
        public ProcessActivity.Sub_Color_Recycler_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = infalter.inflate(R.layout.recycle_layout_color, null);

            ProcessActivity.Sub_Color_Recycler_Adapter.MyViewHolder holder = new ProcessActivity.Sub_Color_Recycler_Adapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ProcessActivity.Sub_Color_Recycler_Adapter.MyViewHolder holder, final int position) {

            try {

                holder.color_iv.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_ATOP);

                holder.color_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lastclicked = position;
                        notifyDataSetChanged();

                        editor_1.putInt("Normal", 1000).commit();
                        editor_1.putInt("Gradient", 1000).commit();
                        editor_1.putInt("Color", main_clk_pos).commit();
                        editor_1.putInt("Subcolor", position).commit();


                        puzzleView.setBackgroundColor(Color.parseColor(colors[position]));


                    }
                });

                // Only the item at lastclicked shows its rounded border.
                if (lastclicked == position) {
                    holder.round_iv.setVisibility(View.VISIBLE);

                    holder.round_iv.setBackgroundResource(R.drawable.lessrounded_border_white);
                } else {
                    holder.round_iv.setVisibility(View.GONE);

                    holder.round_iv.setBackgroundResource(0);
                }
            }
            catch (Exception error){
                error.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView selection_iv;
            private final ImageView color_iv;
            private final ImageView round_iv;


            MyViewHolder(View view) {
                super(view);

                selection_iv = (ImageView) view.findViewById(R.id.selection_iv);
                color_iv = (ImageView) view.findViewById(R.id.color_iv);
                round_iv = (ImageView) view.findViewById(R.id.round_iv);
            }
        }
    }




    /**
     * Previews each font in Resource_Class.fontss with the sample text; tapping one sets it on the
     * selected texts and as the static fontName.
     */
    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {

        String sampleText;
        Context context;
        private int lastclicked;
        private LayoutInflater infalter;

        public FontsAdapter(int lastclicked, Context context, String sampleText) {
            this.lastclicked = lastclicked;
            infalter = LayoutInflater.from(context);
            this.sampleText = sampleText;
            this.context = context;
        }


        @Override
        public FontsAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = infalter.inflate(R.layout.new_font_layout, null);

            FontsAdapter.MyViewHolder holder = new FontsAdapter.MyViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final FontsAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


            // The typeface is loaded from assets on every bind.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + Resource_Class.fontss[position]);
            holder.textView.setTypeface(font);
            holder.textView.setText(sampleText);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastclicked = position;
                    String fontName = Resource_Class.fontss[position];
                    setTextFonts(fontName);
                    notifyDataSetChanged();


                }
            });
            if (lastclicked == position) {


                holder.textView.setBackgroundResource(R.drawable.custombg_text);
                holder.textView.setTextColor(Color.WHITE);
                // Both states use white 25 sp text; only the background drawable marks the chosen
                // font.
                holder.textView.setTextSize(25);
            } else {
                holder.textView.setBackgroundResource(R.drawable.custombg_text2);
                holder.textView.setTextColor(Color.WHITE);
                holder.textView.setTextSize(25);

            }

        }


        @Override
        public int getItemCount() {
            return Resource_Class.fontss.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView textView;


            MyViewHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.effect_text);

            }
        }


        /**
         * Stores the font in the static field first, so texts created later by other paths read
         * the same value, then applies it to selected texts.
         */
        private void setTextFonts(String fontName) {
            ProcessActivity.fontName = fontName;
            int len = txt_stkr_rel.getChildCount();
            for (int i = 0; i < len; i++) {
                View childAt = txt_stkr_rel.getChildAt(i);
                if (childAt instanceof AutofitTextRel) {
                    AutofitTextRel rtv = ((AutofitTextRel) childAt);
                    if (rtv.getBorderVisibility()) {
                        rtv.setTextFont(ProcessActivity.fontName);
                    }
                }
            }
        }
    }


    /**
     * The shadow buttons act on the selected texts, as the shadow colour, size and opacity do.
     * Left, right, top and bottom use an offset of 8 along one axis. Back sets both axes to 4.
     */
    private List<AutofitTextRel> selectedTexts() {
        List<AutofitTextRel> selected = new ArrayList<>();
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View childAt = txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel && ((AutofitTextRel) childAt).getBorderVisibility()) {
                selected.add((AutofitTextRel) childAt);
            }
        }
        return selected;
    }

    private void setRightShadow() {
        for (AutofitTextRel rtv : selectedTexts()) {
            rtv.setLeftRightShadow(8f);
        }
    }

    private void setLeftShadow() {
        for (AutofitTextRel rtv : selectedTexts()) {
            rtv.setLeftRightShadow(-8f);
        }
    }

    private void setBottomShadow() {
        for (AutofitTextRel rtv : selectedTexts()) {
            rtv.setTopBottomShadow(8f);
        }
    }

    /**
     * Acts on activeTextView alone, not on the selection, with the same 4 and 4 offsets as
     * setBackShadow.
     */
    private void backBottomShadow() {
        activeTextView.setTopBottomShadow(4f);
        activeTextView.setLeftRightShadow(4f);
    }

    private void setBackShadow() {
        for (AutofitTextRel rtv : selectedTexts()) {
            rtv.setTopBottomShadow(4f);
            rtv.setLeftRightShadow(4f);
        }
    }

    private void setTopShadow() {
        for (AutofitTextRel rtv : selectedTexts()) {
            rtv.setTopBottomShadow(-8f);
        }
    }




    /**
     * Sets the shadow colour on selected texts and keeps it in shadowColor only when one is
     * selected.
     */
    private void updateShadow(int color) {
        int len = txt_stkr_rel.getChildCount();
        for (int i = 0; i < len; i++) {
            View childAt = txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                AutofitTextRel rtv = ((AutofitTextRel) childAt);
                if (rtv.getBorderVisibility()) {
                    rtv.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }


    /**
     * Applies a background colour to selected texts, with the alpha currently on the background
     * alpha bar, and resets bgDrawable to "0", the value new texts start with.
     */
    private void updateBgColor(int color) {
        int len = txt_stkr_rel.getChildCount();
        for (int i = 0; i < len; i++) {
            View childAt = txt_stkr_rel.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                AutofitTextRel rtv = ((AutofitTextRel) childAt);
                if (rtv.getBorderVisibility()) {
                    rtv.setBgAlpha(bgAlphaSeek.getProgress());
                    rtv.setBgColor(color);
                    bgColor = color;
                    bgDrawable = "0";
                }
            }
        }
    }


    @Override
    public void onBgItemClick(int position, ImageView imageView) {

    }


    /**
     * Writes 1000 to all four selection keys. onCreate then writes Normal back to 0, so a new
     * visit starts with the first background highlighted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        editor_1.putInt("Normal", 1000).commit();
        editor_1.putInt("Gradient", 1000).commit();
        editor_1.putInt("Color", 1000).commit();
        editor_1.putInt("Subcolor", 1000).commit();
    }

    /**
     * Static adapter for the layout list. Each item is a non-touchable SquarePuzzleView preview of
     * one layout filled with the gallery bitmaps. A tap reports the layout and its theme to the
     * listener, which here is the activity's onItemClick.
     */
    public static class PuzzleProcessAdapter extends RecyclerView.Adapter<PuzzleProcessAdapter.PuzzleProcessViewHolder> {
        OnItemclick onItemClickListener;

        public List<PuzzleLayout> layoutData = null;

        List<Bitmap> bitmapData = new ArrayList<>();
        /**
         * Starts with the layout at the clickpos extra highlighted.
         */
        private int lastclicked = ProcessActivity.clickpos;

        public PuzzleProcessAdapter(List<PuzzleLayout> layouts, List<Bitmap> datas, OnItemclick itemClickListener) {
            onItemClickListener = itemClickListener;
            layoutData = new ArrayList<>();
            layoutData = layouts;
            bitmapData = datas;
        }

        @Override
        public PuzzleProcessViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new PuzzleProcessViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.collageitem_puzzle1, parent, false));
        }

        @Override
        public void onBindViewHolder(final PuzzleProcessViewHolder holder, final int position) {
            final PuzzleLayout puzzleLayout = layoutData.get(position);
            // Previews draw their dividing lines, unlike the editable view, and ignore touches.
            holder.puzzleView.setNeedDrawLine(true);
            holder.puzzleView.setNeedDrawOuterLine(true);
            holder.puzzleView.setTouchEnable(false);
            holder.puzzleView.setPuzzleLayout(puzzleLayout);


            if (lastclicked == position) {
                holder.selectionView.setVisibility(View.VISIBLE);
            } else {
                holder.selectionView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only numbered slant and straight layouts carry a theme; any other layout
                    // reports 0.
                    int theme = 0;
                    if (puzzleLayout instanceof NumberSlantLayout) {
                        theme = ((NumberSlantLayout) puzzleLayout).getTheme();
                    } else if (puzzleLayout instanceof NumberStraightLayout) {
                        theme = ((NumberStraightLayout) puzzleLayout).getTheme();
                    }
                    lastclicked = position;
                    holder.selectionView.setVisibility(View.VISIBLE);
                    onItemClickListener.onItemClick(puzzleLayout, theme);
                    notifyDataSetChanged();
                }
            });

            // Without bitmaps the preview shows only the layout's lines.
            if (bitmapData == null) {
                return;
            }

            int bitmapNum = bitmapData.size();
            if (bitmapNum > 0) {
                // Previews repeat bitmaps when a layout has more areas than bitmaps, as loadPhoto
                // does: 3 bitmaps in 4 areas give 0, 1, 2, 0.
                if (puzzleLayout.getAreaCount() > bitmapNum) {
                    for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                        holder.puzzleView.addPiece(bitmapData.get(i % bitmapNum));
                    }
                } else {
                    holder.puzzleView.addPieces(bitmapData);
                }
            }
        }

        @Override
        public int getItemCount() {
            return layoutData == null ? 0 : layoutData.size();
        }

        class PuzzleProcessViewHolder extends RecyclerView.ViewHolder {
            SquarePuzzleView puzzleView;
            private RelativeLayout selectionView;

            PuzzleProcessViewHolder(View itemView) {
                super(itemView);
                puzzleView = (SquarePuzzleView) itemView.findViewById(R.id.puzzle1);
                selectionView = (RelativeLayout) itemView.findViewById(R.id.selectioncol);
                selectionView.setVisibility(View.GONE);
            }


        }
    }


    /**
     * Six fixed category tiles; tapping one opens the sticker picker for that category with
     * request code 199.
     */
    public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {

        Integer[] stickerIcons;

        StickersAdapter(Integer[] stickerIcons) {
            this.stickerIcons = stickerIcons;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.stickersitem, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


            // Icons load through Picasso from resource ids, and labels come from
            // sticker_categories2 at the same position.
            Picasso.with(ProcessActivity.this).load(stickerIcons[position].intValue()).into(holder.imageView);
            holder.label.setText(Resource_Class.sticker_categories2[position]);

            // Cards are square, a fifth of the screen width, so 216 px on a 1080 px screen.
            holder.cardView.getLayoutParams().width = (pixelWidth / 5);
            holder.cardView.getLayoutParams().height = (pixelWidth / 5);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastclicked = position;
                    // Positions map to categories as 0 Family, 1 Love, 2 Birthday, 3 Friend, 4
                    // Couples, 5 Smiley; onActivityResult reads the category back from the type
                    // extra.
                    if (position == 0) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Family");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                    } else if (position == 1) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Love");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);

                    } else if (position == 2) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Birthday");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);

                    } else if (position == 3) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Friend");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);

                    } else if (position == 4) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Couples");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);

                    } else if (position == 5) {
                        Intent i = new Intent(ProcessActivity.this, Sticker_Selection.class);
                        i.putExtra("type", "Smiley");
                        startActivityForResult(i, 199);
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);

                    }
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Fixed at six, one per category branch in the click listener.
            return 6;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            TextView label;
            CardView cardView;

            MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.ivSmallThemeImage2);
                cardView = (CardView) view.findViewById(R.id.cardview);
                label = (TextView) view.findViewById(R.id.tvSmallThemeName2);
                label.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A null view, or an exception
     * such as the one createBitmap throws for a zero size, returns null.
     */
    public static Bitmap captureScreen(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                view.draw(c);
            } catch (Exception e) {

            }
        }
        System.gc();
        return bitmap;
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 into a folder on external storage, asks the media
     * scanner to index it and returns the path. A write failure is only printed, and the path is
     * still returned.
     */
    public static String saveImageToExternalStorage(Context context, Bitmap bitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File newDir = new File(root + "/Photo Collage-Normal,Shape/");
        newDir.mkdirs();   //create all parent dirs if they don't exist

        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        // The name is drawn from Image-0.jpg to Image-9999.jpg. One already in use moves on to the
        // next free number, so no earlier collage is overwritten.
        String fname = "Image-" + n + ".jpg";
        // Create a file to save the image
        File file = new File(newDir, fname);
        while (file.exists()) file = new File(newDir, "Image-" + (++n) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scanning makes the new file visible to gallery apps; the completion callback does
        // nothing.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
        return file.getAbsolutePath();
    }

    /**
     * Adds a new selected sticker as a child of txt_stkr_rel after deselecting everything else;
     * any exception is printed and the sticker is not added.
     */
    private void addSticker(String text, String stickerPath, Bitmap photo, int stkrOpacity, int feather) {
        try {
            removeImageViewControll();

            ComponentInfo ci = new ComponentInfo();
            // Both coordinates come from the screen width. On a 1080 px screen at density 3, the
            // 420 px sticker starts at 540 - 210 = 330 on each axis.
            ci.setPOS_X(deviceMetrics.widthPixels / 2 - ImageUtils.dpToPx(this, 70));
            ci.setPOS_Y(deviceMetrics.widthPixels / 2 - ImageUtils.dpToPx(this, 70));
            ci.setWIDTH(ImageUtils.dpToPx(this, 140));
            ci.setHEIGHT(ImageUtils.dpToPx(this, 140));
            ci.setROTATION(0);
            ci.setRES_ID(text);
            ci.setBITMAP(photo);
            ci.setCOLORTYPE("colored");
            ci.setTYPE("STICKER");
            ci.setSTC_OPACITY(stkrOpacity);
            ci.setfeather(feather);

            ci.setSTKR_PATH(stickerPath);

            ci.setFIELD_TWO("0,0");

            final ResizableStickerView resizableStickerView = new ResizableStickerView(ProcessActivity.this);

            // The sticker gets the screen bounds and the content layout's size before its
            // component info is set.
            resizableStickerView.optimizeScreen(screenWidth, screenHeight);
            resizableStickerView.setMainLayoutWH(finalbitmap.getWidth(), finalbitmap.getHeight());


            resizableStickerView.setComponentInfo(ci);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                resizableStickerView.setId(View.generateViewId());

            // The listener is attached after the view joins txt_stkr_rel, and its border shows
            // last, making it the selected sticker.
            txt_stkr_rel.addView(resizableStickerView);
            resizableStickerView.setOnTouchCallbackListener(ProcessActivity.this);
            resizableStickerView.setBorderVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the layout from type, pieceSize and theme, gives it to the puzzle view with the
     * same styling as initView and resizes the content layout to the puzzle view's current size.
     */
    private void setpuzzle(PuzzleLayout puzzleLayout_demo, int theme, int type) {
        PuzzleLayout puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, theme);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        puzzleView.setAnimateDuration(300);
        params = new RelativeLayout.LayoutParams(puzzleView.getWidth(), puzzleView.getHeight());
        params.setMargins(0, 50, 0, 0);
        finalbitmap.setLayoutParams(params);
        finalbitmap.invalidate();
    }

    /**
     * Called from the layout list. The new layout starts empty, so the photos are loaded again on
     * the next UI pass.
     */
    @Override
    public void onItemClick(PuzzleLayout puzzleLayout, final int theme) {
        if (puzzleLayout instanceof SlantPuzzleLayout) {
            type = 0;
        } else {
            type = 1;
        }
        setpuzzle(puzzleLayout, theme, type);
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    loadPhoto();
                } catch (Exception error) {
                    error.printStackTrace();
                }

            }
        });
    }


    /**
     * The double-tapped text has brought itself to the front, so it is the last child, which the
     * dialog's edit branch rewrites.
     */
    @Override
    public void onDoubleTap() {
        editMode = true;
        addTextDialog(((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getText());
    }

    @Override
    public void onEdit(View v, Uri filePath) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRotateDown(View v) {

    }

    @Override
    public void onRotateMove(View v) {

    }

    @Override
    public void onRotateUp(View v) {

    }

    @Override
    public void onScaleDown(View v) {

    }

    @Override
    public void onScaleMove(View v) {

    }

    @Override
    public void onScaleUp(View v) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }



    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    StickersAdapter stickersAdapter;

    /**
     * Handles the six text seek bars registered in addnewtext; each acts only on selected texts.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {

            case R.id.seekBar2:
                int len6 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len6; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            // The alpha bar is inverted, so progress 30 gives alpha 70.
                            rtv.setTextAlpha(100 - progress);
                        }
                    }
                }
                break;
            case R.id.seekBar3:
                int len7 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len7; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            rtv.setBgAlpha(progress);
                            // bgAlpha and shadowProgress are stored only when a selected text
                            // exists.
                            bgAlpha = progress;
                        }
                    }
                }
                break;
            case R.id.seekBar_shadow:
                int len8 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len8; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            rtv.setTextShadowProg(progress);
                            shadowProgress = progress;
                        }
                    }
                }
                break;
            case R.id.seekShadowBlur:
                int len5 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len5; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            // The blur bar sets shadow opacity and is not stored for later texts.
                            rtv.setTextShadowOpacity(progress);
                        }
                    }
                }
                break;

            case R.id.text_seekbarx:
                // Tilt bars centre on 100: progress 130 gives 30 degrees, 60 gives -40 and 100
                // gives 0.
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                int len2 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len2; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            rtv.setRotationX(progress);
                        }
                    }
                }
                break;
            case R.id.text_seekbary:
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                int len4 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < len4; i++) {
                    View childAt = txt_stkr_rel.getChildAt(i);
                    if (childAt instanceof AutofitTextRel) {
                        AutofitTextRel rtv = ((AutofitTextRel) childAt);
                        if (rtv.getBorderVisibility()) {
                            rtv.setRotationY(progress);
                        }
                    }
                }
                break;
        }


    }

    /**
     * Hides the border of the deleted text or sticker. For a text, an open text panel also slides
     * away and the main bar returns.
     */
    @Override
    public void onDelete(View v) {

        if (v instanceof AutofitTextRel) {
            final AutofitTextRel autofitTextRel = (AutofitTextRel) v;
            autofitTextRel.setBorderVisibility(false);

            if (hideLayButton.getVisibility() == View.VISIBLE) {

                hideLayButton.startAnimation(slideRight);
                slideRight.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hideLayButton.setVisibility(View.GONE);

                        lay_TextMain.startAnimation(slideDown);
                        slideDown.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The panel is hidden as its slide-down starts, while the bar
                                // slides up at the same time.
                                btnSave.setVisibility(View.VISIBLE);
                                tittle.setText("Cross Photo Collage");
                                lay_TextMain.setVisibility(View.GONE);
                                rb.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                                rb.setVisibility(View.VISIBLE);
                                bottomshadow.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });

            }
        }
        if (v instanceof ResizableStickerView)
            ((ResizableStickerView) v).setBorderVisibility(false);


    }


    /**
     * A touch on any text or sticker first deselects everything.
     */
    @Override
    public void onTouchDown(View v) {

        removeImageViewControll();
    }

    @Override
    public void onTouchMove(View v) {

    }

    /**
     * Releasing a sticker shows its border again, so the sticker just touched ends the gesture
     * selected.
     */
    @Override
    public void onTouchUp(View v) {
        if (v instanceof ResizableStickerView) {
            ((ResizableStickerView) v).setBorderVisibility(true);
        }
    }

    /**
     * Resets the text panel to its fonts tab, as the lay_fonts_control case of onClick does.
     */
    private void defaultdisplay() {

        bgShow.setVisibility(View.GONE);
        textLay3d.setVisibility(View.GONE);
        shadowShow.setVisibility(View.GONE);
        gradientShow.setVisibility(View.GONE);
        colorShow.setVisibility(View.GONE);
        fontsShow.setVisibility(View.VISIBLE);

        fontim.setImageResource(R.drawable.text_font_normal);
        colorim.setImageResource(R.drawable.text_color_normal);
        gradientim.setImageResource(R.drawable.gradient_normal);
        shadowim.setImageResource(R.drawable.text_shadow_normal);
        fonttxt.setTextColor(getResources().getColor(R.color.theme_color));
        clrtxt.setTextColor(getResources().getColor(R.color.windowBackground));
        gradtxt.setTextColor(getResources().getColor(R.color.windowBackground));
        shadowtxt.setTextColor(getResources().getColor(R.color.windowBackground));

        fontsControl.setBackgroundColor(Color.parseColor("#ffffff"));
        colorsControl.setBackgroundColor(Color.parseColor("#FD575555"));
        controlsControl.setBackgroundColor(Color.parseColor("#FD575555"));
        shadowControl.setBackgroundColor(Color.parseColor("#FD575555"));
    }


    /**
     * Binds the text panel: its tabs, seek bars, font and gradient lists, and three colour bars
     * for text, shadow and text background.
     */
    private void addnewtext() {

        resetXyLayout = (LinearLayout) findViewById(R.id.text_reset_xy);
        hideLayButton = (FloatingActionButton) findViewById(R.id.hide_lay_TextMain);
        hideLayButton.setOnClickListener(this);
        resetXyLayout.setOnClickListener(this);
        fontsControl = (LinearLayout) findViewById(R.id.lay_fonts_control);
        colorsControl = (LinearLayout) findViewById(R.id.lay_colors_control);
        controlsControl = (LinearLayout) findViewById(R.id.lay_controls_control);
        shadowControl = (LinearLayout) findViewById(R.id.lay_shadow_control);

        NewColorSeekBar pickertrendyText = (NewColorSeekBar) findViewById(R.id.pickertrendy);
        fontsShow = (LinearLayout) findViewById(R.id.fontsShow);
        colorShow = (LinearLayout) findViewById(R.id.colorShow);
        shadowShow = (LinearLayout) findViewById(R.id.sadowShow);
        bgShow = (LinearLayout) findViewById(R.id.bgShow);
        gradientShow = (LinearLayout) findViewById(R.id.gradientShow);
        textLay3d = (LinearLayout) findViewById(R.id.textlay_3d);

        textSeekX = (SeekBar) findViewById(R.id.text_seekbarx);
        textSeekY = (SeekBar) findViewById(R.id.text_seekbary);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        lay_TextMain = (RelativeLayout) findViewById(R.id.lay_TextMain);

        textAlphaSeek = (SeekBar) findViewById(R.id.seekBar2);
        shadowSeek = (SeekBar) findViewById(R.id.seekBar_shadow);
        shadowBlurSeek = (SeekBar) findViewById(R.id.seekShadowBlur);
        bgAlphaSeek = (SeekBar) findViewById(R.id.seekBar3);

        // All six seek bars report to this activity's onProgressChanged, which tells them apart by
        // id.
        textSeekX.setOnSeekBarChangeListener(this);
        textSeekY.setOnSeekBarChangeListener(this);
        shadowSeek.setOnSeekBarChangeListener(this);
        shadowBlurSeek.setOnSeekBarChangeListener(this);
        textAlphaSeek.setOnSeekBarChangeListener(this);
        bgAlphaSeek.setOnSeekBarChangeListener(this);

        animUp = Resource_Class.getAnimUp(this);
        animDown = Resource_Class.getAnimDown(this);

        fontim = (ImageView) findViewById(R.id.imgFontControl);
        colorim = (ImageView) findViewById(R.id.imgColorControl);
        gradientim = (ImageView) findViewById(R.id.imgTextControl);
        shadowim = (ImageView) findViewById(R.id.imgShadowControl);


        fonttxt = (TextView) findViewById(R.id.txt_fonts_control);
        clrtxt = (TextView) findViewById(R.id.txt_colors_control);
        gradtxt = (TextView) findViewById(R.id.txt_text_controls);
        shadowtxt = (TextView) findViewById(R.id.txt_shadow_control);
        RecyclerView gradient_recycler = (RecyclerView) findViewById(R.id.gradient_recycler);
        fonts_recycler = (RecyclerView) findViewById(R.id.fonts_recycler);

        fonts_recycler.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The font list starts with its first font highlighted and previews each font with "Abc".
        FontsAdapter fontsAdapter = new FontsAdapter(0, this, "Abc");
        fonts_recycler.setAdapter(fontsAdapter);

        gradient_recycler.setLayoutManager(new LinearLayoutManager(ProcessActivity.this, LinearLayoutManager.HORIZONTAL, false));
        Gradient_Recycler_Adapter gradient_recycler_adapter = new Gradient_Recycler_Adapter(0, getApplicationContext(), "ABC");
        gradient_recycler.setAdapter(gradient_recycler_adapter);


        int colors[] = new int[Resource_Class.pallete.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(Resource_Class.pallete[i]);
        }

        pickertrendyText.setOnColorChangeListener(
                new NewColorSeekBar.OnColorChangeListener() {
                    @Override
                    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                        // A colour bar at position 0 is ignored, so only later positions recolour
                        // selected texts and stickers.
                        if (colorBarPosition != 0) {
                            updateColor(color);
                        }

                    }
                });

        NewColorSeekBar pickertrendyshadow = (NewColorSeekBar) findViewById(R.id.pickerShadowtrendy);
        NewColorSeekBar pickertrendybackground = (NewColorSeekBar) findViewById(R.id.pickerBgtrendy);


        pickertrendyshadow.setOnColorChangeListener(
                new NewColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Same rule for the shadow bar: position 0 leaves shadow colours unchanged.
                if (colorBarPosition != 0)
                     updateShadow(color);
            }
        });
        pickertrendybackground.setOnColorChangeListener(
                new NewColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Same rule for the text background bar, which goes through updateBgColor.
                if (colorBarPosition != 0)
                    updateBgColor(color);
            }
        });


    }
}
