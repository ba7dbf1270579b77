/*
 * Full-screen host screen that sets up a toolbar with a back arrow and custom font, then places
 * MoreFramesHomeFragment into container_body. Back navigation, from either the arrow or the system
 * back key, runs through onBackPressed. That method decides from SplashScreenActivity's shared ad
 * state (interstitial, adCount, timeCompleted, mCountDownTimer) whether to show the interstitial
 * first or finish at once. The screen always closes with a slide-left/slide-right transition.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.google.android.gms.ads.AdListener;

public class MoreFramesActivity extends AppCompatActivity {
    /**
     * Screen height in pixels. It is static, so it can be read without an instance, and it is
     * overwritten each time onCreate runs.
     */
    public static int mHeight = 0;

    FragmentManager fragmentManager;
    private TextView tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.moreframes_layout_new);

        setToolbar();

        // Read after setToolbar, so it holds the display height at the time the screen is created.
        mHeight = this.getResources().getDisplayMetrics().heightPixels;

        displayView();

    }

    private void displayView() {
        // The fragment goes into container_body, which exists only after the layout has been set
        // in onCreate.
        fragmentManager = getSupportFragmentManager();
        MoreFramesHomeFragment fragment = new MoreFramesHomeFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.container_body, fragment);
        ft.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it follows the same ad-or-finish
        // rules as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The listener is registered before the ad can be shown. Finishing then waits for the ad
        // to close, and only at that point are adCount incremented, the countdown restarted and a
        // new ad requested.
        if(SplashScreenActivity.interstitial != null){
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
        }else{
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // The ad is shown in two cases: the timer has not completed and no ad has been counted
        // yet, or the timer has completed and adCount > 0. Example: on the first back press with
        // adCount 0 and the timer running, the ad is shown. After it closes, adCount becomes 1, so
        // later presses while the timer is still running finish directly.
        if(((SplashScreenActivity.timeCompleted == false) && (SplashScreenActivity.adCount == 0)) || ((SplashScreenActivity.timeCompleted == true) && (SplashScreenActivity.adCount > 0))){
            if(SplashScreenActivity.interstitial != null){
                // When the ad is shown, finishing is left to the onAdClosed listener set above. An
                // ad that has not finished loading falls through to an immediate finish.
                if(SplashScreenActivity.interstitial.isLoaded()) {
                    SplashScreenActivity.interstitial.show();
                }
                else{
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        }else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
    private void setToolbar() {

        this.setContentView(R.layout.moreframes_layout_new);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbarcollageframes);
        setSupportActionBar(mToolbar);

        tittle = findViewById(R.id.morefr);
        tittle.setText("Choose Your Collage");

        // Loads the typeface from the app's assets folder. The path must match a file packaged
        // there.
        Typeface demoFont = Typeface.createFromAsset(getAssets(), "fonts/fn10.ttf");
        tittle.setTypeface(demoFont);


        // Clears the default title with a blank string so that only the custom TextView title
        // shows, and uses arrow_back as the up icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }
}
