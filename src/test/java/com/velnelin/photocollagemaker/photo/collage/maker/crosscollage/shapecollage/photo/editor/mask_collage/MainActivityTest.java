package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.firstItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final int[] PHOTO_COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void choosePhotos() {
        Constants.image1 = solid(PHOTO_COLOURS[0]);
        Constants.image2 = solid(PHOTO_COLOURS[1]);
        Constants.image3 = solid(PHOTO_COLOURS[2]);
        Constants.bgFlag_mask = 0;
    }

    static Bitmap solid(int colour) {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    static MainActivity open(Constants.Frames frames) {
        Intent intent = new Intent().putExtra("key_tab_pos", 2).putExtra("no_of_frames", frames).putExtra("key_image_pos", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SuperFragment fragment(MainActivity activity) {
        return (SuperFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Bitmap shown(ImageView frame) {
        return ((BitmapDrawable) frame.getDrawable()).getBitmap();
    }

    @Test
    public void threeFramesShowEachPhotoCutByItsMask() {
        MainActivity activity = open(Constants.Frames.THREEFRAMES);
        SuperFragment fragment = fragment(activity);
        ImageView[] frames = {fragment.frame1, fragment.frame2, fragment.frame3};
        int[] masks = {R.drawable.mask3_1, R.drawable.mask3_2, R.drawable.mask3_3};
        for (int k = 0; k < 3; k++) {
            Bitmap piece = shown(frames[k]);
            Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), masks[k]);
            int inside = 0;
            for (int x = 0; x < mask.getWidth(); x += 10) {
                for (int y = 0; y < mask.getHeight(); y += 10) {
                    if (Color.alpha(mask.getPixel(x, y)) == 255) {
                        assertEquals(PHOTO_COLOURS[k], piece.getPixel(x, y));
                        inside++;
                    } else if (Color.alpha(mask.getPixel(x, y)) == 0) {
                        assertEquals(0, Color.alpha(piece.getPixel(x, y)));
                    }
                }
            }
            assertTrue("piece " + (k + 1) + " is empty", inside > 0);
        }
    }

    @Test
    public void everyPieceIsTouchedThroughTheOverlayAboveIt() throws Exception {
        for (Constants.Frames frames : Constants.Frames.values()) {
            Constants.image4 = Constants.image5 = Constants.image6 = Constants.image7 = Constants.image8 =
                    Constants.image9 = Constants.image1;
            SuperFragment fragment = fragment(open(frames));
            View collage = fragment.getView();
            for (int k = 1; k <= frames.ordinal() + 1; k++) {
                View overlay = (View) fragment.getClass().getField("frame" + k + "_corner").get(fragment);
                Bitmap piece = shown((ImageView) SuperFragment.class.getField("frame" + k).get(fragment));
                float scale = (float) collage.getWidth() / piece.getWidth();
                int[] at = new int[2], origin = new int[2];
                overlay.getLocationInWindow(at);
                collage.getLocationInWindow(origin);
                int cx = (int) ((at[0] - origin[0] + overlay.getWidth() / 2) / scale);
                int cy = (int) ((at[1] - origin[1] + overlay.getHeight() / 2) / scale);
                assertEquals(frames + " piece " + k, 255, Color.alpha(piece.getPixel(cx, cy)));
            }
        }
    }

    @Test
    public void dragOnAPieceMovesOnlyItsPhoto() {
        Bitmap halves = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(halves);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 150, 300);
        canvas.drawColor(Color.RED);
        Constants.image1 = halves;
        MainActivity activity = open(Constants.Frames.THREEFRAMES);
        SuperFragment fragment = fragment(activity);
        Drawable second = fragment.frame2.getDrawable();
        Drawable third = fragment.frame3.getDrawable();
        assertEquals(Color.BLUE, shown(fragment.frame1).getPixel(160, 50));

        View overlay = activity.findViewById(R.id.image_division2_secondframe_corner);
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 130, 50, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 130, 50, 0));

        assertEquals("the photo moved right by 30", Color.RED, shown(fragment.frame1).getPixel(160, 50));
        assertEquals(0, Color.alpha(shown(fragment.frame1).getPixel(160, 200)));
        assertSame(second, fragment.frame2.getDrawable());
        assertSame(third, fragment.frame3.getDrawable());
    }

    @Test
    public void backgroundAndGradientReachTheCollage() {
        MainActivity activity = open(Constants.Frames.TWOFRAMES);
        SuperFragment fragment = fragment(activity);
        Drawable plain = fragment.background.getBackground();

        firstItem(activity.findViewById(R.id.bg_list)).performClick();
        Drawable picture = fragment.background.getBackground();
        assertNotEquals(plain, picture);
        assertEquals(1, Constants.bgFlag_mask);

        firstItem(activity.findViewById(R.id.gradient_list)).performClick();
        assertNotEquals(picture, fragment.background.getBackground());
        assertEquals(2, Constants.bgFlag_mask);
    }

    @Test
    public void saveWritesAJpegAndOpensTheSharePage() {
        MainActivity activity = open(Constants.Frames.SINGLEFRAMES);
        activity.findViewById(R.id.save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSharePage.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View collage = activity.findViewById(R.id.collage);
        assertEquals(collage.getWidth(), options.outWidth);
    }
}
