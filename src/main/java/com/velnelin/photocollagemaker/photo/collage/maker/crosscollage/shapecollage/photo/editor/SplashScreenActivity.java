/*
 * Shows a full-screen splash with an animated title and a progress bar, starts ad loading, then
 * opens LaunchPage. With a network connected it requests native ads into static lists and ticks
 * the bar every 50 ms; offline it ticks every 30 ms. After 800 ms a worker thread raises progress
 * from 0 to 100, posting each step to the main thread. The launch happens at 100, or after the
 * interstitial closes if that ad loaded first, and launchPending lets only one of these two paths
 * start it. A HomeWatcher exits the process when home or recents is pressed during the splash, and
 * the static ad fields outlive this screen.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Number of native ads asked for in the single batch request made by loadNativeAds.
     */
    public static final int	NUMBER_OF_ADS		= 5;
    /**
     * Static so the ad outlives this screen; each close loads the next ad into the same object.
     */
    public static InterstitialAd interstitial;
    /**
     * False while mCountDownTimer runs and true once its 45 s have passed; the timer starts only
     * when an interstitial is closed.
     */
    public static boolean timeCompleted = false;
    /**
     * Goes up by one each time the interstitial is closed.
     */
    public static int adCount = 0;
    public static CountDownTimer mCountDownTimer = null;
    public static AdRequest adRequest;
    /**
     * Four NativeAds holders, rebuilt by loadnativeadd on each start that has a network.
     */
    public static ArrayList<NativeAds> nativeAdsList;
    /**
     * Created once with the class and only appended to here, so ads from several starts within one
     * process pile up.
     */
    public static List<UnifiedNativeAd> mNativeAds = new ArrayList<UnifiedNativeAd>();
    NativeAds nativeAd1, nativeAd2, nativeAd3, nativeAd4;
    TextView progressText;
    ProgressBar progressBar;
    LinearLayout textContainer;
    CoustomTextView customText, customTextTwo;
    /**
     * Milliseconds the worker sleeps per progress step: 50 online and 30 offline. The bar
     * therefore fills in about 5 s or 3 s, after the 800 ms delay.
     */
    int sleepDelay;
    private Animation text_anim;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    /**
     * Guards both the launch at 100% and the showing of the interstitial; it is cleared by
     * whichever of them runs first, or by onDestroy.
     */
    boolean launchPending = true;
    private HomeWatcher homeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash__screen);


        // Initializes the ads SDK with the app id from resources before any ad request below.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));


        final ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Native ads are requested only when a network is connected or connecting. An exception
        // there is printed and the splash still runs at the online speed.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                loadnativeadd();
                loadNativeAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sleepDelay = 50;
        } else {
            sleepDelay = 30;
        }


        // Created here because the launch paths below stop watching when leaving.
        homeWatcher = new HomeWatcher(SplashScreenActivity.this);


        // Kept in the static adRequest and replaced by a fresh request after each close; it
        // carries the test device id from resources.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.intertitial_id));
        interstitial.loadAd(adRequest);



        // Runs 45 000 ms with 50 ms ticks: each tick keeps timeCompleted false and the finish sets
        // it true. It is built here but started only from onAdClosed.
        mCountDownTimer = new CountDownTimer(45000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted = false;
            }

            @Override
            public void onFinish() {


                timeCompleted = true;

            }
        };

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressText = (TextView) findViewById(R.id.progress_txt);
        textContainer = (LinearLayout) findViewById(R.id.text_c);

        customText = (CoustomTextView) findViewById(R.id.custom_text);
        customTextTwo = (CoustomTextView) findViewById(R.id.custom_text1);
        // The title container plays zoom_out_splash while the bar loads.
        text_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_splash);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/f9.ttf");
        customText.setTypeface(face);
        customTextTwo.setTypeface(face);
        textContainer.setVisibility(View.VISIBLE);
        textContainer.startAnimation(text_anim);

        try {
            final Handler myHandler = new Handler();
            // The worker starts 800 ms after creation, so the bar stays at 0 for that time.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 100 steps: each increment is posted to the main thread, then
                            // the thread sleeps for sleepDelay.
                            while (progressStatus < 100) {
                                progressStatus += 1;
                                // The posted code reads progressStatus when it runs, not when it
                                // was posted, so several queued steps can all see 100;
                                // launchPending keeps the launch to one.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(progressStatus);
                                        progressText.setText("Loading... " + progressStatus + " %");
                                        // Set again on every step, and each call replaces the
                                        // previous listener with an identical one.
                                        interstitial.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                // If the ad loads before progress reaches 100, it is
                                                // shown and the flag is cleared. The 100% path then
                                                // no longer launches, and the launch moves to
                                                // onAdClosed.
                                                if (launchPending) {
                                                    interstitial.show();
                                                    launchPending = false;
                                                }
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();

                                                // Opens LaunchPage, finishes the splash and stops
                                                // the watcher, then counts the ad, starts the 45 s
                                                // timer and preloads the next interstitial.
                                                Intent in = new Intent(SplashScreenActivity.this, LaunchPage.class);
                                                startActivity(in);
                                                finish();
                                                try {
                                                    homeWatcher.stopWatch();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                adCount++;
                                                mCountDownTimer.start();
                                                adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
                                                interstitial.loadAd(adRequest);

                                            }

                                        });
                                        // Launches when the bar completes and no ad has taken
                                        // over; the flag is cleared first so later queued steps
                                        // skip this.
                                        if (progressStatus == 100 && launchPending) {
                                            launchPending = false;
                                            Intent in = new Intent(SplashScreenActivity.this, LaunchPage.class);
                                            startActivity(in);
                                            finish();
                                            try {
                                                homeWatcher.stopWatch();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                });
                                try {
                                    Thread.sleep(sleepDelay);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
            }, 800);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Pressing home or recents during the splash ends the whole process through System.exit(0)
        // rather than leaving it in the background.
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                System.exit(0);
            }

            @Override
            public void onRecentAppPressed() {
                System.exit(0);
            }


        });
        try {
            homeWatcher.startWatch();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaving before a launch path ran (back, or the system ending the screen) cancels the launch,
     * and stops the home-key watcher that only those paths stop.
     */
    @Override
    protected void onDestroy() {
        if (launchPending) {
            launchPending = false;
            homeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    /**
     * Asks for up to NUMBER_OF_ADS native ads in one load. Each ad that arrives is appended to
     * mNativeAds, and load failures are ignored.
     */
    public void loadNativeAds() {


        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_content_unit_id));
        AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                mNativeAds.add(unifiedNativeAd);

            }
        }).withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();


        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }

    /**
     * Replaces nativeAdsList with four new holders before starting their loads, so each load
     * callback has a listed holder to fill.
     */
    private void loadnativeadd() {


        nativeAdsList = new ArrayList<>();

        nativeAd1 = new NativeAds();
        nativeAd2 = new NativeAds();
        nativeAd3 = new NativeAds();
        nativeAd4 = new NativeAds();

        nativeAdsList.add(nativeAd1);
        nativeAdsList.add(nativeAd2);
        nativeAdsList.add(nativeAd3);
        nativeAdsList.add(nativeAd4);

        loadNativeAd1();
        loadNativeAd2();
        loadNativeAd3();
        loadNativeAd4();
    }

    /**
     * Loads one native ad into nativeAd1 and then tells that holder it arrived. Exceptions while
     * building or sending the request are printed and skipped, and no failure listener is set.
     */
    private void loadNativeAd1() {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                    getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(

                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                            nativeAd1.setUnifiedNativeAd(unifiedNativeAd);
                            nativeAd1.onAdLoaded();
                        }
                    });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same steps as loadNativeAd1, filling nativeAd2.
     */
    private void loadNativeAd2() {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                    getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(

                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                            nativeAd2.setUnifiedNativeAd(unifiedNativeAd);
                            nativeAd2.onAdLoaded();
                        }
                    });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same steps as loadNativeAd1, filling nativeAd3.
     */
    private void loadNativeAd3() {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                    getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(

                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                            nativeAd3.setUnifiedNativeAd(unifiedNativeAd);
                            nativeAd3.onAdLoaded();
                        }
                    });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same steps as loadNativeAd1, filling nativeAd4.
     */
    private void loadNativeAd4() {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                    getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(

                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                            nativeAd4.setUnifiedNativeAd(unifiedNativeAd);
                            nativeAd4.onAdLoaded();
                        }
                    });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
