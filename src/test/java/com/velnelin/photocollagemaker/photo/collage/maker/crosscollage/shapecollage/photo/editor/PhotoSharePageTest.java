/*
 * Saves a 60 x 60 red bitmap the way the editor does and opens the share page on its path. The
 * test then checks three things: the page shows the saved image, it records the path under the
 * "sharing_image" preference, and its share button starts a chooser around an image send whose
 * stream the app's content resolver can open.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.ProcessActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSharePageTest {

    @Test
    public void showsSharesAndKeepsTheSavedCollage() throws Exception {
        Bitmap collage = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        // The application context is passed, since no editor activity is running here.
        String path = ProcessActivity.saveImageToExternalStorage(RuntimeEnvironment.getApplication(), collage);

        PhotoSharePage page = Robolectric.buildActivity(PhotoSharePage.class,
                new Intent().putExtra("path", path)).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.shared_image)).getDrawable()).getBitmap();
        // A width of 60 shows the page decoded the saved file itself.
        assertEquals(60, shown.getWidth());
        assertEquals(path, PreferenceManager.getDefaultSharedPreferences(page).getString("sharing_image", null));

        page.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT, as Intent.createChooser builds
        // it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream proves the shared URI resolves to readable data, not just that it is
        // set.
        assertNotNull(page.getContentResolver().openInputStream(stream));
    }
}
