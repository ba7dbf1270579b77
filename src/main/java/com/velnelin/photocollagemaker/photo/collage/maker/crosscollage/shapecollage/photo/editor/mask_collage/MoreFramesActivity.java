/*
 * Full-screen host for the frame picker. onCreate sets up the window, layout and toolbar, stores
 * the display size in static fields, then adds a MoreFramesHomeFragment to container_body. Both
 * back paths, the hardware key and the toolbar's up arrow, go through onBackPressed. That method
 * may show the interstitial held in SplashScreenActivity's static fields, and reads and updates
 * that class's ad counters before finishing with a slide animation.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.google.android.gms.ads.AdListener;

public class MoreFramesActivity extends AppCompatActivity {

    /**
     * Screen width and height in pixels, written on every onCreate. They are static, so they stay
     * readable from any class once this activity has been created.
     */
    public static int mwidth, mHeight;
    TextView titleView;
    FragmentManager fragmentManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreframes_layout_new);
        setTitle(MainActivity.mDrawerTitle);

        setToolbar();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        mHeight = displaymetrics.heightPixels;
        mwidth = displaymetrics.widthPixels;

        displayView();
    }

    private void displayView() {

        fragmentManager = getSupportFragmentManager();
        // Raises a static flag in Constants each time the picker is built.
        Constants.frames=true;

        MoreFramesHomeFragment fragment = new MoreFramesHomeFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.container_body, fragment);
        ft.commit();

    }
    @SuppressWarnings("deprecation")
    private void setToolbar() {

        setContentView(R.layout.moreframes_layout_new);
        Toolbar pickImageTollbar = (Toolbar) findViewById(R.id.toolbarcollageframes);

        setSupportActionBar(pickImageTollbar);

        // The heading is a separate TextView in the layout, using a font loaded from the app's
        // assets. The action bar title is set to a single space below, so only this text reads as
        // the title.
        titleView = (TextView) findViewById(R.id.morefr);
        titleView.setText("Choose Your Frames");
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/fn10.ttf");
        titleView.setTypeface(typeFace);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        pickImageTollbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar's up arrow is routed to onBackPressed so both back paths share the ad logic.
        // The call still passes on to the superclass afterwards.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {




        // When a shared interstitial exists, a listener is set on it first. Closing a shown ad
        // then finishes this screen, counts the ad, restarts the countdown and loads the next ad.
        // This listener replaces any listener set on that ad before.
        if (SplashScreenActivity.interstitial != null) {
            SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                    SplashScreenActivity.adCount++;
                    SplashScreenActivity.mCountDownTimer.start();
                    SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                }
            });
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }

        // An ad is attempted in only two states: timer not completed with no ad counted yet, or
        // timer completed with at least one ad counted. For example, timeCompleted false with
        // adCount 1 goes to the else branch and just finishes.
        if ((!SplashScreenActivity.timeCompleted && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted && SplashScreenActivity.adCount > 0)) {
            if (SplashScreenActivity.interstitial!=null) {
                // An ad that has not finished loading is not waited for; the screen closes without
                // it.
                if (SplashScreenActivity.interstitial.isLoaded()) {
                    SplashScreenActivity.interstitial.show();

                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                }
            }
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }


    }

}
