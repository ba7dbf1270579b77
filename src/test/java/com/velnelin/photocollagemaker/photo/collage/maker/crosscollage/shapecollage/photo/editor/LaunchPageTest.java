/*
 * Checks each entry on the LaunchPage home screen under Robolectric: rating, start, live wallpaper
 * and back. Activities the page starts are not run but read from its shadow's queue. The exception
 * is the exit screen, which is built from the captured intent so its answer can be fed back to the
 * page. The rating tests wait one second of looper time after showing the dialog, so its posted
 * work has run before any button is clicked.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.CrossGridFrames;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds.ExitAddsActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog.RatingDialog;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog.RotationRatingBar;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Collage_Photo_Editor_Settings_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchPageTest {

    @Test
    public void rateEntryShowsTheDialogAndSubmitOpensTheMarketPage() {
        LaunchPage home = Robolectric.buildActivity(LaunchPage.class).setup().get();
        home.findViewById(R.id.rate_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        dialog.findViewById(R.id.btnSubmit).performClick();
        // With no star chosen, submit must neither close the dialog nor start anything.
        assertTrue("no star chosen: submit does nothing", dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        RotationRatingBar stars = (RotationRatingBar) dialog.findViewById(R.id.rotationratingbar_main);
        // Children are counted from zero, so child 3 is the fourth star and the rating becomes 4.
        stars.getChildAt(3).performClick();
        assertEquals(4f, stars.getRating(), 0f);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        // Submit with a rating closes the dialog and opens the store page for this package with
        // ACTION_VIEW.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
    }

    @Test
    public void cancelClosesTheRatingDialogWithOneDismiss() {
        // A one-slot array lets the anonymous listener count calls through a final local.
        final int[] dismissed = {0};
        RatingDialog rating = new RatingDialog(Robolectric.buildActivity(LaunchPage.class).setup().get());
        rating.setRatingDialogListener(new RatingDialog.RatingDialogInterFace() {
            @Override
            public void onDismiss() {
                dismissed[0]++;
            }

            @Override
            public void onRatingChanged(float rating) {
            }

            @Override
            public void onSubmit(float rating) {
            }
        });
        rating.showDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rating.btnCacncel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one onDismiss call is required, so a second dismiss callback on the cancel path
        // would fail this check.
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void startEntryOpensTheCollageChooser() {
        LaunchPage home = Robolectric.buildActivity(LaunchPage.class).setup().get();
        home.findViewById(R.id.start).performClick();
        assertEquals(CrossGridFrames.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveWallpaperEntryOpensItsSettings() {
        LaunchPage home = Robolectric.buildActivity(LaunchPage.class).setup().get();
        home.findViewById(R.id.live_wallpaper).performClick();
        assertEquals(Collage_Photo_Editor_Settings_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreenAndOnlyYesFinishes() {
        LaunchPage home = Robolectric.buildActivity(LaunchPage.class).setup().get();
        // The order matters: No must leave the page running, then Yes must finish it.
        assertEquals(Activity.RESULT_CANCELED, answerExitScreen(home, R.id.btnno));
        assertFalse(home.isFinishing());
        assertEquals(Activity.RESULT_OK, answerExitScreen(home, R.id.btnyes));
        assertTrue(home.isFinishing());
    }

    /**
     * Presses back, checks that the for-result intent targets ExitAddsActivity, builds that screen
     * from it and clicks the given button. The screen must finish either way, and its result code
     * is passed back to the page with no data, which runs the page's result handling.
     */
    private static int answerExitScreen(LaunchPage home, int button) {
        home.onBackPressed();
        Intent forResult = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ExitAddsActivity.class.getName(), forResult.getComponent().getClassName());
        ExitAddsActivity exit = Robolectric.buildActivity(ExitAddsActivity.class, forResult).setup().get();
        exit.findViewById(button).performClick();
        assertTrue(exit.isFinishing());
        int result = shadowOf(exit).getResultCode();
        shadowOf(home).receiveResult(forResult, result, null);
        return result;
    }
}
