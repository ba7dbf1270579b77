/*
 * Drives the splash screen's progress bar by alternating short real sleeps with runs of the paused
 * main looper. One test checks that the bar reaches 100, the next activity is LaunchPage and the
 * splash finishes. The other checks that after back is pressed and the activity is destroyed, the
 * bar may still fill but nothing is started. Both loops stop after 300 rounds, at most about 9 s
 * of sleep and 30 s of looper time, so a splash that never moves on fails rather than hangs.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensHomePageWhenTheBarIsFull() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // getNextStartedActivity() takes the intent off the queue, so the loop stops at the first
        // start and that intent is kept in next.
        for (int i = 0; i < 300 && next == null; i++) {
            fillSomeMore();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash opened nothing", next);
        assertEquals(LaunchPage.class.getName(), next.getComponent().getClassName());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressbar)).getProgress());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        fillSomeMore();
        splash.onBackPressed();
        // The controller takes the activity through pause, stop and destroy, as leaving the screen
        // would.
        controller.pause().stop().destroy();
        ProgressBar bar = (ProgressBar) splash.findViewById(R.id.progressbar);
        // Pumping until the bar is full carries time past the point where the first test saw the
        // next page open.
        for (int i = 0; i < 300 && bar.getProgress() < 100; i++) {
            fillSomeMore();
        }
        assertEquals(100, bar.getProgress());
        // Null means no activity was started at any time after back was pressed.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Each call sleeps 30 ms of real time and moves the looper clock on by 100 ms.
     */
    private static void fillSomeMore() throws InterruptedException {
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
