/*
 * Drives the settings screen under Robolectric and checks three things: unticking the effect
 * checkbox removes its dependent rows, the wallpaper row starts the live-wallpaper chooser for
 * Collage_Photo_Editor_Service, and a particle count saved through its dialog caps what
 * WallpaperHost draws. open builds the activity and drains the main looper. click then finds a
 * preference's visible row and clicks it. The class runs with native graphics and installs
 * WallpaperHost.ShadowEngine as a shadow, so the last test can render frames.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Collage_Photo_Editor_Service;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.WallpaperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class Collage_Photo_Editor_Settings_ActivityTest {

    private static Collage_Photo_Editor_Settings_Activity open() {
        Collage_Photo_Editor_Settings_Activity settings =
                Robolectric.buildActivity(Collage_Photo_Editor_Settings_Activity.class).setup().get();
        // Runs work posted during setup, so the preference list is complete before a test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Clicks the row the way a user would, so the preference's own click handling runs rather than
     * being called directly.
     */
    private static void click(Collage_Photo_Editor_Settings_Activity settings, String key) {
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity with the Preference object from findPreference, so a
            // preference that is no longer in the list never matches.
            if (adapter.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
                return;
            }
        }
        // Fails the test when the key has no visible row, for example after its category dropped
        // it.
        throw new AssertionError(key + " is not shown");
    }

    @Test
    public void untickingTheEffectRemovesItsTwoRows() {
        Collage_Photo_Editor_Settings_Activity settings = open();
        PreferenceCategory effect = (PreferenceCategory) settings.findPreference("love_key");
        assertNotNull(effect.findPreference("Heart_direction"));
        ((CheckBoxPreference) settings.findPreference("symbolheart")).setChecked(false);
        assertNull(effect.findPreference("Heart_direction"));
        assertNull(effect.findPreference("bubblenumber"));
    }

    @Test
    public void wallpaperRowAsksToChangeTheLiveWallpaperToThisService() {
        Collage_Photo_Editor_Settings_Activity settings = open();
        click(settings, "defbg");
        // The click should have started exactly this intent, with the service's component as the
        // chosen wallpaper.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(settings, Collage_Photo_Editor_Service.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void storedParticleCountLimitsWhatTheWallpaperSpawns() {
        Collage_Photo_Editor_Settings_Activity settings = open();
        click(settings, "bubblenumber");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The cast assumes the dialog's only content view is the SeekBar that picks the count.
        SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
        seekBar.setProgress(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handling finish so the count is stored before it is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(settings).getInt("bubblenumber", 0));

        WallpaperHost host = new WallpaperHost(320, 470);
        host.run(200);
        // The expected size is one background entry plus one entry per particle, so a stored count
        // of 3 gives 4.
        assertEquals("the background and three particles", 1 + 3, host.lastFrame.size());
    }
}
