/*
 * Shows a start screen with three animated buttons and a back area, and routes each press through
 * storage permission checks and an interstitial-ad gate before opening the next screen. onCreate
 * builds the full-screen layout, loads a banner ad, and registers this activity as the single
 * click handler. Each button's press animation ends in a listener that requests storage access if
 * needed, or else either shows the shared interstitial (navigating when it closes) or navigates at
 * once. The ad object, its request, the timer and the counters live as static state in
 * SplashScreenActivity and are shared with other screens, so the order of setAdListener, show and
 * loadAd calls matters. Back presses go through the same gate but finish the activity instead of
 * navigating.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.MoreFramesActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.TrendyCollageGalleryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Implements View.OnClickListener itself so that one onClick method, switching on the view id,
 * serves the three image buttons and the back layout.
 */
public class CrossGridFrames extends AppCompatActivity implements View.OnClickListener{

    /**
     * Each button gets its own Animation instance, even though all three load the same resource,
     * so attaching an end listener to one button never replaces another button's listener.
     */
    private Animation photoCollageAnimation,trendyCollageAnimation,crossMaskCollageAnimation;
    ImageView photoCollageView,trendyCollageView,crossMaskCollageView;
    TextView mainTextView;

    /**
     * Static, so it is shared by every instance of this activity and lives on after it finishes.
     * Each navigation path sets it just before starting the target screen: 0 for the grid frames
     * screen, 1 for the trendy gallery, 3 for the mask frames screen.
     */
    public static int valueclik =0;
    RelativeLayout backPageLayout;

    private Dialog dialog ;
    /**
     * Picks the wording in the rationale dialog and whether declining shows a toast. It starts at
     * 0, and the click handlers set it to 1 just before asking for storage access; nothing in this
     * class sets it back to 0.
     */
    private int permissionval =0;

    /**
     * Checks connectivity at the moment of the call. getActiveNetworkInfo returns null when there
     * is no active network, so the null check makes that case return false rather than throw. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView. Android rejects window
        // feature requests once content has been added, so this line cannot move below the layout
        // inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cross_grid_frames);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        RelativeLayout relativeadlay = (RelativeLayout) findViewById(R.id.ad_lay);

        // The request marks the device named by the test_device string resource as a test device.
        // The banner loads whether or not the device is online; the connectivity check below only
        // decides whether the banner and its container take up space.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);

        // A single snapshot taken at creation time. If connectivity changes later, visibility is
        // not updated until the activity is created again.
        if(isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            relativeadlay.setVisibility(View.VISIBLE);
        }
        else {
            mAdView.setVisibility(View.GONE);
            relativeadlay.setVisibility(View.GONE);
        }

        photoCollageView = (ImageView) findViewById(R.id.photo_college);
        trendyCollageView = (ImageView) findViewById(R.id.trendy_collage);
        crossMaskCollageView = (ImageView) findViewById(R.id.cross_mask_collage);

        backPageLayout = (RelativeLayout) findViewById(R.id.back_page);
        mainTextView = (TextView) findViewById(R.id.main_text);

        // Loads the font from the APK assets each time the activity is created. The asset path
        // must match a file bundled under assets/fonts, or the typeface cannot be created.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/fn10.ttf");
        mainTextView.setTypeface(face);

        photoCollageAnimation = AnimationUtils.loadAnimation(this,R.anim.button_anim);
        trendyCollageAnimation = AnimationUtils.loadAnimation(this,R.anim.button_anim);
        crossMaskCollageAnimation = AnimationUtils.loadAnimation(this,R.anim.button_anim);

        photoCollageView.setOnClickListener(this);
        trendyCollageView.setOnClickListener(this);
        crossMaskCollageView.setOnClickListener(this);

        backPageLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The ids compared here must match the views wired in onCreate. A view that gets this
        // listener but has no case below is ignored without any error.
        switch (v.getId()){
            case R.id.photo_college:
                // The listener is attached right after startAnimation, so it is already in place
                // when the animation ends. A repeated click replaces the listener on the same
                // Animation object, so only the latest one runs.
                photoCollageView.startAnimation(photoCollageAnimation);
                photoCollageAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runtime storage permissions exist only from Android M. Below that the
                        // check is skipped and navigation goes ahead. Both READ and WRITE must be
                        // granted; if either is missing, the permission path runs and this press
                        // does not navigate.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && (ActivityCompat.checkSelfPermission(CrossGridFrames.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(CrossGridFrames.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED)) {
                            // Set before requestPermission so that the dialog uses the "get
                            // photos" wording and a refusal shows the explanatory toast.
                            permissionval = 1;
                            requestPermission();
                        } else {
                            if (SplashScreenActivity.interstitial != null) {
                                // setAdListener replaces whatever listener the shared interstitial
                                // had, so the handler installed here is the one that runs when the
                                // ad closes. On close it navigates, then bumps adCount, restarts
                                // the shared countdown and starts loading the next ad, so the
                                // following press finds the gate in a new state.
                                SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        valueclik = 0;
                                        Intent i = new Intent(CrossGridFrames.this, MoreFramesActivity.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);

                                        SplashScreenActivity.adCount++;
                                        SplashScreenActivity.mCountDownTimer.start();
                                        SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                                    }
                                });

                            } else {
                                valueclik = 0;
                                Intent i = new Intent(CrossGridFrames.this, MoreFramesActivity.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                            }
                            // Ad gate: an ad shows if none has been shown yet and the timer is
                            // still running, or if at least one has been shown and the timer has
                            // completed. Otherwise the screen opens at once, here or, with no
                            // interstitial, in the branch above. Example: with
                            // timeCompleted true and adCount 0, no ad shows and navigation is
                            // immediate.
                            if ((SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0)) {

                                // When the gate allows an ad but none has finished loading, the
                                // user is not kept waiting and goes straight to the screen. The
                                // listener installed above stays attached for whenever the ad is
                                // shown later.
                                if (SplashScreenActivity.interstitial != null) {
                                    if (SplashScreenActivity.interstitial.isLoaded()) {
                                        SplashScreenActivity.interstitial.show();

                                    } else {
                                        valueclik = 0;
                                        Intent i = new Intent(CrossGridFrames.this, MoreFramesActivity.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                                    }
                                }
                            } else if (SplashScreenActivity.interstitial != null) {
                                valueclik = 0;
                                Intent i = new Intent(CrossGridFrames.this, MoreFramesActivity.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.trendy_collage:
                trendyCollageView.startAnimation(trendyCollageAnimation);
                // Same flow as the first button, but it targets the trendy gallery and records 1
                // in valueclik. Its permission check and ad gate are separate copies, so a change
                // to the gate rules must be made in every case and in onBackPressed.
                trendyCollageAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && (ActivityCompat.checkSelfPermission(CrossGridFrames.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(CrossGridFrames.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED)) {
                            permissionval = 1;
                            requestPermission();
                        } else {
                            if (SplashScreenActivity.interstitial != null) {

                                SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        valueclik =1;
                                        // All four extras are written identically in each of this
                                        // case's three navigation paths. A change to any value has
                                        // to be applied to every copy, or the gallery opens
                                        // differently depending on the ad outcome.
                                        Intent i = new Intent(CrossGridFrames.this, TrendyCollageGalleryActivity.class);
                                        i.putExtra("no_of_frames",9);
                                        i.putExtra("key_frame_type","col");
                                        i.putExtra("key_image_pos",0);
                                        i.putExtra("key_tab_pos",0);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);

                                        // The counter goes up only when an ad is actually closed,
                                        // not when navigation skips the ad. That is why the second
                                        // gate condition (adCount > 0) becomes reachable only
                                        // after a first ad has been seen.
                                        SplashScreenActivity.adCount++;
                                        SplashScreenActivity.mCountDownTimer.start();
                                        SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                                    }
                                });

                            } else {
                                valueclik =1;
                                Intent i = new Intent(CrossGridFrames.this, TrendyCollageGalleryActivity.class);
                                i.putExtra("no_of_frames",9);
                                i.putExtra("key_frame_type","col");
                                i.putExtra("key_image_pos",0);
                                i.putExtra("key_tab_pos",0);
                                startActivity(i);
                                overridePendingTransition(R.anim.right_in,R.anim.left_out);
                            }
                            // Worked example for this case: timeCompleted false, adCount 0 and a
                            // loaded interstitial lead to show(). The gallery opens in onAdClosed,
                            // which sets adCount to 1, so the next press falls into the else-if
                            // and opens the gallery directly until the timer completes.
                            if ((SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0)) {

                                if (SplashScreenActivity.interstitial != null) {
                                    if (SplashScreenActivity.interstitial.isLoaded()) {
                                        SplashScreenActivity.interstitial.show();

                                    } else {
                                        valueclik =1;
                                        Intent i = new Intent(CrossGridFrames.this, TrendyCollageGalleryActivity.class);
                                        i.putExtra("no_of_frames",9);
                                        i.putExtra("key_frame_type","col");
                                        i.putExtra("key_image_pos",0);
                                        i.putExtra("key_tab_pos",0);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);
                                    }
                                }
                            } else if (SplashScreenActivity.interstitial != null) {
                                valueclik =1;
                                Intent i = new Intent(CrossGridFrames.this, TrendyCollageGalleryActivity.class);
                                i.putExtra("no_of_frames",9);
                                i.putExtra("key_frame_type","col");
                                i.putExtra("key_image_pos",0);
                                i.putExtra("key_tab_pos",0);
                                startActivity(i);
                                overridePendingTransition(R.anim.right_in,R.anim.left_out);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            // Unlike the other two buttons, this path checks no storage permission before
            // navigating. It opens the MoreFramesActivity from the mask_collage package, which is
            // a different class from the one imported at the top of the file, hence the fully
            // qualified name.
            case R.id.cross_mask_collage:
                crossMaskCollageView.startAnimation(crossMaskCollageAnimation);
                crossMaskCollageAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Installs the close handler on the shared interstitial so that, once the
                        // ad is dismissed, the mask frames screen opens and the ad cycle (counter,
                        // timer, next load) moves forward.
                        if (SplashScreenActivity.interstitial != null) {

                            SplashScreenActivity.interstitial.setAdListener(new AdListener() {
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    valueclik = 3;
                                    Intent i = new Intent(CrossGridFrames.this, com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);

                                    SplashScreenActivity.adCount++;
                                    SplashScreenActivity.mCountDownTimer.start();
                                    SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
                                }
                            });

                        } else {
                            valueclik = 3;
                            Intent i = new Intent(CrossGridFrames.this, com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                        }
                        if ((SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0)) {

                            if (SplashScreenActivity.interstitial != null) {
                                if (SplashScreenActivity.interstitial.isLoaded()) {
                                    SplashScreenActivity.interstitial.show();

                                } else {
                                    valueclik = 3;
                                    Intent i = new Intent(CrossGridFrames.this, com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                                }
                            }
                        } else if (SplashScreenActivity.interstitial != null) {
                            valueclik = 3;
                            Intent i = new Intent(CrossGridFrames.this, com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_left_enter,R.anim.slide_left_exit);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            // Treats a tap on the back layout exactly like the system back key, so both go through
            // the interstitial gate in onBackPressed.
            case R.id.back_page:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void requestPermission() {
        // shouldShowRequestPermissionRationale returns true when the user has refused before but
        // has not chosen to stop being asked. Only then is the custom dialog shown first;
        // otherwise the system prompt appears directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permissions_dialog);

            TextView dialogno = (TextView) dialog.findViewById(R.id.notnow);
            TextView dialogtext = (TextView) dialog.findViewById(R.id.dialogtext);
            // With the value 0 the wording mentions both saving and reading images. Since the
            // click handlers always set 1 before calling, the first text appears only if this
            // method is reached some other way.
            if (permissionval == 0) {
                dialogtext.setText("To Save images and get Photos on your device, allow Photo Collage Maker to Access photos");
            } else {
                dialogtext.setText("To Get Photos from your device, allow Photo Collage Maker to Access photos");
            }

            TextView dialogyes = (TextView) dialog.findViewById(R.id.continue1);

            dialogno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast explains what the refusal means only when the request came from a
                    // button press. Either way the dialog is dismissed, and the requested screen
                    // is not opened.
                    if (permissionval == 1) {

                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));

                        // set a message
                        TextView textView = (TextView) layout.findViewById(R.id.toasttext);
                        textView.setText("Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images");

                        Toast toast = new Toast(CrossGridFrames.this);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setView(layout);
                        toast.show();
                    }
                    dialog.dismiss();
                }
            });

            dialogyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 0 is the same here and in the direct branch below. The user's
                    // answer is delivered to this activity's permissions-result callback with that
                    // code; the original button press is not repeated automatically.
                    ActivityCompat.requestPermissions(CrossGridFrames.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
    @Override
    public void onBackPressed() {

        if (SplashScreenActivity.interstitial != null) {

            // Same gate as the navigation paths, but closing the ad finishes this activity instead
            // of opening a screen. The shared ad state is updated the same way, so leaving this
            // screen also counts toward the ad cycle.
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
        if((SplashScreenActivity.timeCompleted == false && SplashScreenActivity.adCount == 0) || (SplashScreenActivity.timeCompleted == true && SplashScreenActivity.adCount > 0)) {

            // When the gate allows an ad and one is loaded, finishing is left to onAdClosed above.
            // When the gate allows an ad but none has loaded, the activity finishes at once.
            if (SplashScreenActivity.interstitial != null) {
                if (SplashScreenActivity.interstitial.isLoaded()) {
                    SplashScreenActivity.interstitial.show();

                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                }
            }
        }else{
            finish();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }
    }
}
