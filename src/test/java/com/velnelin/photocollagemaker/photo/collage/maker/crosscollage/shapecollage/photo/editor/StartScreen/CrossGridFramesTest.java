/*
 * Drives the start-screen chooser under Robolectric. Each test builds the activity, clicks one of
 * its entry views and inspects what the shadow activity recorded as started. The tap helper
 * clicks, calls waitFor, then pops the next started intent, so a null result means nothing was
 * launched. The launch tests grant storage permissions on the shadow application before the
 * chooser is built. The permission test grants nothing and follows the dialog instead. Static
 * fields on CrossGridFrames and SplashScreenActivity are shared across tests, so the test that
 * changes one restores it.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.TrendyCollageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrossGridFramesTest {

    /**
     * Both storage permissions, granted together on the shadow application before the chooser is
     * built in the launch tests.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Clicks the view with the given id, calls waitFor(4) and returns the next intent the chooser
     * started, or null if it started none. Each call pops one intent, so repeated taps see only
     * their own launch.
     */
    private static Intent tap(CrossGridFrames chooser, int entry) throws InterruptedException {
        chooser.findViewById(entry).performClick();
        waitFor(4);
        return shadowOf(chooser).getNextStartedActivity();
    }

    @Test
    public void withStoragePermissionEachEntryOpensItsFlow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CrossGridFrames chooser = Robolectric.buildActivity(CrossGridFrames.class).setup().get();

        // The grid entry opens the Grids_Page chooser and leaves valueclik at 0.
        // GalleryActivityTest sets the same value before building that chooser.
        Intent grid = tap(chooser, R.id.photo_college);
        assertEquals(com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.MoreFramesActivity.class.getName(),
                grid.getComponent().getClassName());
        assertEquals(0, CrossGridFrames.valueclik);

        // The trendy entry goes straight to the trendy photo picker with nine frames and frame
        // type "col", and sets valueclik to 1.
        Intent trendy = tap(chooser, R.id.trendy_collage);
        assertEquals(TrendyCollageGalleryActivity.class.getName(), trendy.getComponent().getClassName());
        assertEquals(9, trendy.getIntExtra("no_of_frames", 0));
        assertEquals("col", trendy.getStringExtra("key_frame_type"));
        assertEquals(1, CrossGridFrames.valueclik);

        // The mask entry sets valueclik to 3, not 2, and the assertion pins that value.
        Intent mask = tap(chooser, R.id.cross_mask_collage);
        assertEquals(com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class.getName(),
                mask.getComponent().getClassName());
        assertEquals(3, CrossGridFrames.valueclik);
        // Three taps popped three intents, so a null here shows that none of them queued an extra
        // activity.
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void withNoInterstitialAndTheAdGateClosedEachEntryOpensItsScreenOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Clears the static interstitial and sets timeCompleted, so the entries run with no
        // interstitial and the gate flag set. Both are statics on SplashScreenActivity and outlive
        // this test.
        SplashScreenActivity.interstitial = null;
        SplashScreenActivity.timeCompleted = true;
        try {
            CrossGridFrames chooser = Robolectric.buildActivity(CrossGridFrames.class).setup().get();
            // Each entry must start exactly one screen: one intent from tap, then none left.
            for (int entry : new int[]{R.id.photo_college, R.id.trendy_collage, R.id.cross_mask_collage}) {
                assertNotNull(tap(chooser, entry));
                assertNull(shadowOf(chooser).getNextStartedActivity());
            }
        } finally {
            // Restores timeCompleted in finally, so later tests in the same process start with the
            // flag false even if an assertion above fails.
            SplashScreenActivity.timeCompleted = false;
        }
    }

    @Test
    public void withoutPermissionTheDialogExplainsAndNotNowPointsToSettings() throws Exception {
        CrossGridFrames chooser = Robolectric.buildActivity(CrossGridFrames.class).setup().get();
        // No permission is granted here. The shadow package manager is also told to ask for a
        // rationale on the read permission.
        shadowOf(chooser.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Null: with the permission missing, the tap starts nothing and a dialog is shown instead.
        assertNull(tap(chooser, R.id.photo_college));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.notnow).performClick();
        // The toast uses a custom view, and the message is read from its R.id.toasttext child.
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext);
        assertTrue(message.getText().toString().contains("allow storage permission in app settings"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void backFinishesTheChooser() {
        CrossGridFrames chooser = Robolectric.buildActivity(CrossGridFrames.class).setup().get();
        // The back view finishes the activity, so isFinishing is already true right after the
        // click.
        chooser.findViewById(R.id.back_page).performClick();
        assertTrue(chooser.isFinishing());
    }
}
