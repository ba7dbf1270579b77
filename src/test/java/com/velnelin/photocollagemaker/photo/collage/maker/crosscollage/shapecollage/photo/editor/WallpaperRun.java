/*
 * Stores the effect choice in default shared preferences, then builds a WallpaperHost of 320 x
 * 470, which creates the engine and its surface. It lets the engine run for 300 ms of looper time
 * and writes the host's bitmap to a PNG file.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the live wallpaper as the system would host it (mvn test -Dtest=WallpaperRun): snow by
 * default, or the effect given by -Deffect=0..3. Saves the last frame as target/screens/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class WallpaperRun {

    @Test
    public void run() throws Exception {
        // The system property, default "1", is written as a string under "Heart_direction" and
        // committed synchronously, before the host creates the engine.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Heart_direction", System.getProperty("effect", "1")).commit();
        WallpaperHost host = new WallpaperHost(320, 470);
        host.run(300);
        // A relative path, resolved against the working directory of the test run. mkdirs creates
        // target/screens if it is missing.
        File file = new File("target/screens/wallpaper.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame saved: " + file.getAbsolutePath());
    }
}
