/*
 * Tests the live wallpaper drawing through WallpaperHost, which these tests use as a surface of a
 * given size with an engine, a run step, a frame counter and lastFrame. lastFrame is the list of
 * colours drawn in the latest frame, with the background first. Behaviour is chosen by writing
 * default shared preferences before each host is created: Heart_direction picks the effect,
 * symbolheart turns particles on, sharing_image names a background picture and double_tap enables
 * the tap shortcut. Each drawable is identified by the colour of its centre pixel.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Collage_Photo_Editor_Settings_Activity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.PhotoRain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class Collage_Photo_Editor_ServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static values outlive a single test, so both are reset here: ten particles per frame and
        // no cached background bitmap.
        Collage_Photo_Editor_Settings_Activity.bubblecount1 = 10;
        Collage_Photo_Editor_Service.bgBitmap = null;
    }

    @Test
    public void eachEffectDrawsTheBackgroundAndItsOwnParticles() {
        // The row index equals the Heart_direction value written below; each row lists every
        // sprite that effect may draw, four for the last one.
        int[][] effects = {
                {R.drawable.rainbig},
                {R.drawable.snowflake0},
                {R.drawable.waterbubble_2},
                {R.drawable.ballon_1, R.drawable.ballon_2, R.drawable.ballon_4, R.drawable.ballon_5}};
        int background = centre(R.mipmap.collage_icon);
        for (int effect = 0; effect < effects.length; effect++) {
            // commit writes at once, so the host built next already sees the new values.
            prefs().putString("Heart_direction", String.valueOf(effect)).putBoolean("symbolheart", true).commit();
            Set<Integer> colours = new HashSet<>();
            for (int id : effects[effect]) {
                colours.add(centre(id));
            }
            WallpaperHost host = new WallpaperHost(320, 470);
            host.run(200);
            List<Integer> frame = host.lastFrame;
            assertEquals(background, (int) frame.get(0));
            // 11 is the background plus the ten particles set in setUp.
            assertEquals("effect " + effect, 11, frame.size());
            // The background entry is skipped; every particle must be one of this effect's
            // sprites, though not every sprite has to appear.
            assertTrue("effect " + effect, colours.containsAll(frame.subList(1, frame.size())));
        }

        prefs().putBoolean("symbolheart", false).commit();
        WallpaperHost host = new WallpaperHost(320, 470);
        host.run(200);
        assertEquals(Arrays.asList(background), host.lastFrame);
    }

    @Test
    public void aSharedCollageThatNoLongerDecodesLeavesTheBackground() {
        // The path is in the cache directory but no file is ever written there, so decoding fails;
        // the icon background stays and the ten particles still draw.
        prefs().putString("Heart_direction", "1").putBoolean("symbolheart", true)
                .putString("sharing_image", new File(app.getCacheDir(), "deleted.jpg").getPath()).commit();
        WallpaperHost host = new WallpaperHost(320, 470);
        host.run(200);
        assertEquals(centre(R.mipmap.collage_icon), (int) host.lastFrame.get(0));
        assertEquals(11, host.lastFrame.size());
    }

    @Test
    public void becomingVisibleKeepsOneDrawLoop() {
        WallpaperHost host = new WallpaperHost(320, 470);
        host.engine.onVisibilityChanged(true);
        // The counter is zeroed after the visibility change, so only frames from run(100) count;
        // the bound allows one frame more than the 100 steps.
        host.frames = 0;
        host.run(100);
        assertTrue("frames " + host.frames, host.frames <= 101);
    }

    @Test
    public void aSpriteTooSmallToScaleKeepsItsOwnSize() {
        PhotoRain drop = new PhotoRain(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 320, 470);
        assertEquals(2, drop.getBitmap().getWidth());
    }

    @Test
    public void doubleTapOpensTheHomePageOnlyWhenSwitchedOn() {
        prefs().putBoolean("double_tap", false).commit();
        doubleTap(new WallpaperHost(320, 470));
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs().putBoolean("double_tap", true).commit();
        doubleTap(new WallpaperHost(320, 470));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchPage.class.getName(), started.getComponent().getClassName());
        // The flag is needed because the activity is started from a non-activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static void doubleTap(WallpaperHost host) {
        long t = SystemClock.uptimeMillis();
        long[][] events = {{t, MotionEvent.ACTION_DOWN}, {t + 50, MotionEvent.ACTION_UP},
                {t + 150, MotionEvent.ACTION_DOWN}, {t + 200, MotionEvent.ACTION_UP}};
        for (long[] e : events) {
            // An up event's down time is set 50 ms back, to the down it ends; the two taps last 50
            // ms each, start 150 ms apart and both land at (100, 100).
            long down = e[1] == MotionEvent.ACTION_DOWN ? e[0] : e[0] - 50;
            host.engine.onTouchEvent(MotionEvent.obtain(down, e[0], (int) e[1], 100, 100, 0));
        }
    }

    private android.content.SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    /**
     * Decodes the resource and reads its middle pixel; a 64 by 64 image gives pixel (32, 32).
     */
    private int centre(int id) {
        Resources res = app.getResources();
        Bitmap b = BitmapFactory.decodeResource(res, id);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
