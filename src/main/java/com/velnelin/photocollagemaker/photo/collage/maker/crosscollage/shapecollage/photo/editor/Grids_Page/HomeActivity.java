/*
 * Runs the grid collage editor. onCreate builds the fixed parts once: a square collage area, the
 * sticker touch layer, the background and gradient strips and the border seek bar; showCollage
 * then puts a ClassicFragment for the intent's grid in the container, and does so again for each
 * new intent. Background picks and border changes go through the static Constants and
 * SuperFragment.background rather than through the fragment's arguments. Stickers take a round
 * trip: a category dialog starts Sticker_Selection for a result, and the result's type and
 * position pick the drawable that is added to the sticker layer.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.adapters.BgViewRecyclerAdapter;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.classic.ClassicFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Sticker_Selection;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker.MainLayout_touch;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker.StickerImageView2;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text.StickerTextView;

/**
 * The grid photo-collage editor: the chosen photos (Constants.image1..N) in the cells of the chosen
 * grid, with border width, backgrounds, gradients and stickers, and a save that opens the share
 * page.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener,
        BgViewRecyclerAdapter.OnBgItemClickedListener, BgViewRecyclerAdapter.OnGradientClickedListener {

    /**
     * The cell touched last (1..9), written by FrameTouchListener.
     */
    public static int clicked_frame_number = 1;
    /**
     * Request code that onActivityResult checks to tell the sticker picker's result from any
     * other.
     */
    private static final int REQUEST_STICKER = 100;
    /**
     * Dialog labels in dialog order; the chosen label goes out as the "type" extra and comes back
     * in the result for stickersOf.
     */
    private static final String[] STICKER_TYPES = {"Family", "Love", "Birthday", "Friend", "Couples", "Smiley"};
    /**
     * Indexed by tab (photo count − 1), so both arrays need exactly nine entries in count order;
     * the first entry is the single-photo layout.
     */
    private static final int[] GRID_LAYOUTS = {R.layout.single_frst_frag, R.layout.grid_frag_2, R.layout.grid_frag_3,
            R.layout.grid_frag_4, R.layout.grid_frag_5, R.layout.grid_frag_6, R.layout.grid_frag_7,
            R.layout.grid_frag_8, R.layout.grid_frag_9};
    private static final int[] CAPTION_LAYOUTS = {R.layout.grid_frag_1_caption, R.layout.grid_frag_2_caption,
            R.layout.grid_frag_3_caption, R.layout.grid_frag_4_caption, R.layout.grid_frag_5_caption,
            R.layout.grid_frag_6_caption, R.layout.grid_frag_7_caption, R.layout.grid_frag_8_caption,
            R.layout.grid_frag_9_caption};

    /**
     * The grid now shown; each showCollage replaces it, and the seek bar always resizes whichever
     * one is current.
     */
    private SuperFragment fragment;
    private View collage;
    private RelativeLayout stickerLayout;
    private MainLayout_touch mainLayoutTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_editor);

        collage = findViewById(R.id.collage);
        // The collage is square: as high as the screen is wide.
        collage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        stickerLayout = (RelativeLayout) findViewById(R.id.sticker_layout);
        mainLayoutTouch = new MainLayout_touch(this, stickerLayout);
        // Both sticker view classes keep the touch layer in a static field; it is set here before
        // any sticker is made and overwritten whenever this activity is created again.
        StickerImageView2.main = mainLayoutTouch;
        StickerTextView.main = mainLayoutTouch;

        // The activity is the adapters' listener through the two interfaces it implements; the
        // position from each callback indexes the same array given to that strip.
        RecyclerView bgList = (RecyclerView) findViewById(R.id.bg_list);
        bgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgList.setAdapter(new BgViewRecyclerAdapter(this, Resource_Class.bg_array, Constants.ItemType.BACKGROUND, -1));
        RecyclerView gradientList = (RecyclerView) findViewById(R.id.gradient_list);
        gradientList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradientList.setAdapter(new BgViewRecyclerAdapter(this, Resource_Class.bgs_home, Constants.ItemType.GRADIENTS, -1));

        SeekBar border = (SeekBar) findViewById(R.id.border_seek);
        // Starts at the stored border, so the width set on an earlier collage carries over.
        border.setProgress(Constants.count_selection);
        // The listener is attached after setProgress, so setting the starting value does not call
        // refreshSize while fragment is still null.
        border.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is stored as 1, so the stored border never drops below one pixel,
                // before the current fragment refreshes.
                Constants.count_selection = Math.max(1, progress);
                fragment.refreshSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.add_sticker).setOnClickListener(this);
        showCollage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent() calls see the intent whose collage is shown.
        setIntent(intent);
        showCollage(intent);
    }

    /**
     * Puts a new grid for the intent's count ("key_tab_pos" + 1) and design ("key_image_pos") in
     * place; designs 17 to 20 have a caption.
     */
    private void showCollage(Intent intent) {
        Editor.reload();
        int tab = intent.getIntExtra("key_tab_pos", 0);
        int gridpos = intent.getIntExtra("key_image_pos", 0) + 1;
        // e.g. key_tab_pos 2 and key_image_pos 17 give gridpos 18, a caption design, so
        // grid_frag_3_caption with tab 3 and no_of_frames 3. A key_tab_pos outside 0..8 throws
        // when the arrays are indexed.
        boolean caption = gridpos >= 17 && gridpos <= 20;
        Bundle args = new Bundle();
        args.putInt("layout", caption ? CAPTION_LAYOUTS[tab] : GRID_LAYOUTS[tab]);
        args.putInt("tab", tab + 1);
        args.putInt("gridpos", gridpos);
        fragment = new ClassicFragment();
        fragment.no_of_frames = tab + 1;
        fragment.setArguments(args);
        // replace drops the previous grid, so only one collage fragment lives in grid_container.
        getFragmentManager().beginTransaction().replace(R.id.grid_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add_sticker:
                new AlertDialog.Builder(this)
                        .setTitle("Stickers")
                        .setItems(STICKER_TYPES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(HomeActivity.this, Sticker_Selection.class);
                                intent.putExtra("type", STICKER_TYPES[which]);
                                startActivityForResult(intent, REQUEST_STICKER);
                            }
                        })
                        .show();
                break;
            case R.id.save:
                // Sticker handling is switched off through the shared touch layer before
                // saveAndShow receives the collage view.
                mainLayoutTouch.disableallsticker();
                PhotoSharePage.saveAndShow(this, collage);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing result intent.
        if (requestCode != REQUEST_STICKER || resultCode != RESULT_OK || data == null) {
            return;
        }
        int[] stickers = stickersOf(data.getStringExtra("type"));
        StickerImageView2 sticker = new StickerImageView2(this, mainLayoutTouch);
        // pos indexes the chosen category's array and defaults to the first sticker.
        sticker.setImageBitmap(BitmapFactory.decodeResource(getResources(), stickers[data.getIntExtra("pos", 0)]));
        // Each new sticker starts as a square a third of the screen width, e.g. 360px on a
        // 1080px-wide screen, at the layer's top-left, since no layout rules are set.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        stickerLayout.addView(sticker, new RelativeLayout.LayoutParams(size, size));
    }

    /**
     * Maps a category label to its sticker array; anything unmatched, including "Family", falls to
     * the family set.
     */
    private static int[] stickersOf(String type) {
        switch (type) {
            case "Love":
                return Resource_Class.love_stickers;
            case "Birthday":
                return Resource_Class.Birthday_stickers;
            case "Friend":
                return Resource_Class.friends_stickers;
            case "Couples":
                return Resource_Class.couples_stickers;
            case "Smiley":
                return Resource_Class.smily_stickers;
            default:
                return Resource_Class.family_stickers;
        }
    }

    @Override
    public void onBgItemClicked_1(int position, ImageView imageView) {
        // bgFlag1 1 marks a drawable background; the drawable is also cached in
        // Constants.backgroundDrawable and applied straight to the shared SuperFragment.background
        // view.
        Constants.bgFlag = Resource_Class.bg_array[position];
        Constants.bgFlag1 = 1;
        Constants.backgroundDrawable = getResources().getDrawable(Resource_Class.bg_array[position]);
        SuperFragment.background.setBackground(Constants.backgroundDrawable);
    }

    @Override
    public void onGradientItemClicked(int position, ImageView imageView) {
        Constants.bgFlag = Resource_Class.bgs_home[position];
        // bgFlag1 2 marks a gradient resource, kept in grade_pos_nor for other screens and set as
        // the background resource.
        Constants.bgFlag1 = 2;
        Constants.grade_pos_nor = Resource_Class.bgs_home[position];
        SuperFragment.background.setBackgroundResource(Constants.grade_pos_nor);
    }
}
