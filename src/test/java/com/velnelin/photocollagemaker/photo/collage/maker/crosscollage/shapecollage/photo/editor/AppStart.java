/*
 * Launches the splash activity under Robolectric and advances the main looper until the splash
 * starts another activity. It then builds the home page from that same intent and writes a PNG of
 * each screen. save renders an activity's decor view into a bitmap and stores it under
 * target/screens, relative to the working directory. The test fails only if the splash never
 * starts anything within its rounds.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would (mvn test -Dtest=AppStart): the splash screen, then the home
 * page it opens. Saves a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = null;
        // There are at most 200 rounds, each sleeping 50 ms of real time and advancing the looper
        // 100 ms, so the splash gets up to 20 s of looper time; the loop ends as soon as a started
        // intent appears.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The splash is captured once, after 21 rounds or 2.1 s of looper time, and only if it
            // has not opened anything before then.
            if (i == 20) {
                save(splash.get(), "splash");
            }
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash screen opened nothing");
        }
        // The component in the splash's intent is not checked; the intent is reused so that its
        // extras reach LaunchPage.
        Activity home = Robolectric.buildActivity(LaunchPage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(home, "home");
    }

    /**
     * createBitmap rejects a zero width or height, so a view that is not yet laid out is saved as
     * a 1 by 1 image instead of throwing; saving twice under one name overwrites the file.
     */
    public static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
