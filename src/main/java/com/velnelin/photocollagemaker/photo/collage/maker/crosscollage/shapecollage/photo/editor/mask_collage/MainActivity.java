/*
 * Runs the cross mask collage screen. onCreate sizes the collage square, fills the background and
 * gradient pickers, and puts the cross fragment that matches the "no_of_frames" extra into
 * fragment_container. Picks from the two lists come back through the adapter listener methods,
 * which record the choice in Constants and paint it on the fragment's background view. The
 * add-text button fills classicText through a dialog, and save hands the whole collage view to
 * PhotoSharePage.saveAndShow.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossFiveFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossFourFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossSevenFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossSingleFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossSixFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossThreeFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.CrossTwoFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.Cross_Eight_Fragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross.Cross_Nine_Fragment;

/**
 * The cross mask collage editor: the chosen photos (Constants.image1..N) each cut by its mask into
 * one piece, with backgrounds, gradients and a text over the collage, and a save that opens the
 * share page.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        BgViewRecyclerAdapter.OnBgItemClickedListenerShape, BgViewRecyclerAdapter.OnGradientSelectedListenerShape,
        ClassicView.OnClassicBackPressedListener {

    /**
     * The cross fragments scale their collage by these (Cross_Nine_Fragment reads m).
     */
    public static float scaleFactor = 1f;
    public static float m = 1f;
    static CharSequence mDrawerTitle = "Cross Mask Collage";

    /**
     * The cross fragment shown in fragment_container; background and gradient picks are applied to
     * its background view.
     */
    private SuperFragment fragment;
    /**
     * The view that the save button captures, so only what it contains ends up in the saved image.
     */
    private View collage;
    private ClassicView classicText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask_editor);
        Editor.reload();

        collage = findViewById(R.id.collage);
        // The collage is square: as high as the screen is wide.
        collage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        classicText = (ClassicView) findViewById(R.id.classic_text);

        RecyclerView bgList = (RecyclerView) findViewById(R.id.bg_list);
        bgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // onBgItemClickedShape reads Resource_Class.bgs[position], the same array this adapter
        // gets, and the gradient list below pairs with Resource_Class.bgs_home the same way, so
        // each array must stay matched to its list.
        bgList.setAdapter(new BgViewRecyclerAdapter(this, Resource_Class.bgs, Constants.ItemType.BACKGROUND, -1));
        RecyclerView gradientList = (RecyclerView) findViewById(R.id.gradient_list);
        gradientList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradientList.setAdapter(new BgViewRecyclerAdapter(this, Resource_Class.bgs_home, Constants.ItemType.GRADIENTS, -1));

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.add_text).setOnClickListener(this);

        // A missing extra falls back to the single-photo fragment. The extra is cast, so it must
        // be a Constants.Frames value.
        Constants.Frames frames = (Constants.Frames) getIntent().getSerializableExtra("no_of_frames");
        fragment = fragmentFor(frames == null ? Constants.Frames.SINGLEFRAMES : frames);
        // Arguments can be set only while the fragment is not yet added, so the empty bundle goes
        // in before the transaction.
        fragment.setArguments(new Bundle());
        // replace removes any fragment already in the container before it adds this one.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * SINGLEFRAMES and any constant not listed get CrossSingleFragment. The constant passed in is
     * stored in no_of_frames as given, even when it is not listed. frames must not be null, since
     * a switch on a null enum throws; onCreate replaces null before calling this.
     */
    private static SuperFragment fragmentFor(Constants.Frames frames) {
        SuperFragment superFragment;
        switch (frames) {
            case TWOFRAMES:
                superFragment = new CrossTwoFragment();
                break;
            case THREEFRAMES:
                superFragment = new CrossThreeFragment();
                break;
            case FOURFRAMES:
                superFragment = new CrossFourFragment();
                break;
            case FIVEFRAMES:
                superFragment = new CrossFiveFragment();
                break;
            case SIXFRAMES:
                superFragment = new CrossSixFragment();
                break;
            case SEVENFRAMES:
                superFragment = new CrossSevenFragment();
                break;
            case EIGHTFRAMES:
                superFragment = new Cross_Eight_Fragment();
                break;
            case NINEFRAMES:
                superFragment = new Cross_Nine_Fragment();
                break;
            default:
                superFragment = new CrossSingleFragment();
                break;
        }
        superFragment.no_of_frames = frames;
        return superFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Goes through onBackPressed, so the button behaves like the system back key.
                onBackPressed();
                break;
            case R.id.save:
                // Saves the collage view as it is drawn at this moment, then opens the share page.
                PhotoSharePage.saveAndShow(this, collage);
                break;
            case R.id.add_text:
                // A new EditText is made for each dialog; it is final so the Done listener can
                // read its text.
                final EditText input = new EditText(this);
                new AlertDialog.Builder(this)
                        .setTitle("Add Text")
                        .setView(input)
                        .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The first font in Resource_Class.fontss is loaded from the fonts
                                // asset folder on every Done. The text, even an empty one, is set
                                // and shown only then; Cancel leaves the current text and its
                                // visibility untouched.
                                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + Resource_Class.fontss[0]);
                                classicText.setText(input.getText().toString(), typeface, Color.WHITE, Color.BLACK,
                                        Color.BLACK, 2, 2, 1f);
                                classicText.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
        }
    }

    @Override
    public void onBgItemClickedShape(int position, ImageView bgiv) {
        // Constants.bgFlag_mask records which kind of pick came last: 1 here for a background
        // image, 2 for a gradient.
        Constants.bgFlag_mask = 1;
        // The drawable is kept in Constants.backgroundDrawable as well as set on the fragment's
        // background view.
        Constants.backgroundDrawable = getResources().getDrawable(Resource_Class.bgs[position]);
        fragment.background.setBackgroundDrawable(Constants.backgroundDrawable);
    }

    @Override
    public void onGradientSelectedShape(int position, ImageView gradientiv) {
        Constants.bgFlag_mask = 2;
        // Constants.gradient_pos holds the resource id, not the list position.
        Constants.gradient_pos = Resource_Class.bgs_home[position];
        fragment.background.setBackgroundResource(Constants.gradient_pos);
    }

    @Override
    public void onClassicBackPressed() {
        // Back from the text view closes the whole editor.
        finish();
    }
}
