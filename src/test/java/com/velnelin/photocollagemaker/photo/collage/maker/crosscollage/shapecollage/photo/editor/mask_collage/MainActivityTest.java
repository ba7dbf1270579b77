/*
 * Exercises the mask collage editor under native graphics. Each test puts solid or striped bitmaps
 * in the static Constants.image fields and opens MainActivity with a Constants.Frames count. It
 * then reaches the SuperFragment in fragment_container to read the ImageViews that show each
 * masked piece. Touch tests send MotionEvents to the collage view and compare pixels of the
 * rendered piece bitmaps. Positions are converted between collage and piece pixels by the ratio of
 * the collage width to the piece width. The @Before method resets the shared statics, since every
 * test reads them and some overwrite them.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.fingers;
import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.firstItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final int[] PHOTO_COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void choosePhotos() {
        // Fresh bitmaps for every test, because some tests replace image1 or image3 with stripes
        // and the fields are static.
        Constants.image1 = solid(PHOTO_COLOURS[0]);
        Constants.image2 = solid(PHOTO_COLOURS[1]);
        Constants.image3 = solid(PHOTO_COLOURS[2]);
        // Reset to 0; the background test checks that this flag becomes 1 and then 2.
        Constants.bgFlag_mask = 0;
    }

    static Bitmap solid(int colour) {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    static MainActivity open(Constants.Frames frames) {
        // Tab position 2 and image position 0 travel with the frame count, as in the mask flow of
        // GalleryActivityTest.
        Intent intent = new Intent().putExtra("key_tab_pos", 2).putExtra("no_of_frames", frames).putExtra("key_image_pos", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling after setup lets work posted during creation run before the test reads the
        // pieces.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SuperFragment fragment(MainActivity activity) {
        // Uses the framework fragment manager, not the support one, to find SuperFragment.
        return (SuperFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Bitmap shown(ImageView frame) {
        // The cast requires a BitmapDrawable and throws ClassCastException for any other drawable.
        return ((BitmapDrawable) frame.getDrawable()).getBitmap();
    }

    @Test
    public void threeFramesShowEachPhotoCutByItsMask() {
        MainActivity activity = open(Constants.Frames.THREEFRAMES);
        SuperFragment fragment = fragment(activity);
        ImageView[] frames = {fragment.frame1, fragment.frame2, fragment.frame3};
        int[] masks = {R.drawable.mask3_1, R.drawable.mask3_2, R.drawable.mask3_3};
        // Samples the mask every 10 px. A fully opaque mask pixel must show the piece's photo
        // colour at the same coordinates, and a fully transparent one must leave the piece
        // transparent. Partly transparent edge pixels are skipped.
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
            // Without at least one opaque sample the loop would pass on an empty piece, so the
            // count must be positive.
            assertTrue("piece " + (k + 1) + " is empty", inside > 0);
        }
    }

    @Test
    public void everyPieceIsTouchedThroughTheOverlayAboveIt() throws Exception {
        for (Constants.Frames frames : Constants.Frames.values()) {
            // Every piece beyond the third gets image1, so frame counts up to nine have a photo
            // for each piece.
            Constants.image4 = Constants.image5 = Constants.image6 = Constants.image7 = Constants.image8 =
                    Constants.image9 = Constants.image1;
            SuperFragment fragment = fragment(open(frames));
            View collage = fragment.getView();
            // The piece count is ordinal + 1, so the Frames constants must run in increasing count
            // starting from one.
            for (int k = 1; k <= frames.ordinal() + 1; k++) {
                // frame{k}_corner is read from the runtime fragment class and frame{k} from
                // SuperFragment, both by reflection. Both must therefore be public fields with
                // exactly these names.
                View overlay = (View) fragment.getClass().getField("frame" + k + "_corner").get(fragment);
                Bitmap piece = shown((ImageView) SuperFragment.class.getField("frame" + k).get(fragment));
                float scale = (float) collage.getWidth() / piece.getWidth();
                int[] at = new int[2], origin = new int[2];
                overlay.getLocationInWindow(at);
                collage.getLocationInWindow(origin);
                // The overlay's centre, taken relative to the collage in window coordinates and
                // divided by the scale. For example, a centre 160 px into a 320 px collage over a
                // 300 px piece lands on piece x 150.
                int cx = (int) ((at[0] - origin[0] + overlay.getWidth() / 2) / scale);
                int cy = (int) ((at[1] - origin[1] + overlay.getHeight() / 2) / scale);
                // The piece pixel under the overlay's centre must be fully opaque, so each overlay
                // sits over a visible part of its own piece.
                assertEquals(frames + " piece " + k, 255, Color.alpha(piece.getPixel(cx, cy)));
            }
        }
    }

    /** A 300 x 300 photo: red left of x = split, then 50 px of blue, then green. */
    private static Bitmap split(int split) {
        // For split = 150: red in x 0 to 149, blue in 150 to 199 and green from 200 on. The second
        // clip narrows the first, so red overwrites the left part of the blue.
        Bitmap stripes = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        stripes.eraseColor(Color.GREEN);
        Canvas canvas = new Canvas(stripes);
        canvas.clipRect(0, 0, split + 50, 300);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, split, 300);
        canvas.drawColor(Color.RED);
        return stripes;
    }

    /** Sends a one-finger drag to the collage, in its own coordinates. */
    private static void drag(View collage, float x, float y, float toX, float toY) {
        // All three events share the down time, with the move 100 ms and the up 150 ms after it
        // and metaState 0. Dispatching straight to the collage keeps the coordinates in its own
        // space.
        long t = SystemClock.uptimeMillis();
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void dragOnAPieceMovesOnlyItsPhotoAsFarAsTheFingerAndATextTakesOnlyItsOwn() {
        Constants.image1 = split(150);
        MainActivity activity = open(Constants.Frames.THREEFRAMES);
        SuperFragment fragment = fragment(activity);
        Drawable second = fragment.frame2.getDrawable();
        Drawable third = fragment.frame3.getDrawable();
        // Before any drag, x 160 of piece 1 lies in the blue stripe.
        assertEquals(Color.BLUE, shown(fragment.frame1).getPixel(160, 50));

        activity.findViewById(R.id.add_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Hi");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClassicView text = (ClassicView) activity.findViewById(R.id.classic_text);
        assertEquals(View.VISIBLE, text.getVisibility());

        View collage = activity.findViewById(R.id.collage);
        Drawable first = fragment.frame1.getDrawable();
        // A point inside the drawn text, derived from ClassicView's own textWidth and textHeight
        // fields, so the drag starts on the text rather than on a piece.
        float onTextX = text.getWidth() / 5f + text.textWidth / 2f, onTextY = text.getHeight() / 2f - text.textHeight / 2f;
        drag(collage, onTextX, onTextY, onTextX, onTextY + 30);
        // The same drawable instance shows the text drag did not redraw piece 1.
        assertSame("a drag on the text leaves the photo", first, fragment.frame1.getDrawable());

        // 320 px of screen show 300 px of the piece: a 90 px drag moves the photo 84.4 of its px.
        float scale = (float) collage.getWidth() / shown(fragment.frame1).getWidth();
        // A 90 px leftward drag at y 20, starting inside piece 1.
        drag(collage, 100, 20, 10, 20);
        Bitmap moved = shown(fragment.frame1);
        // With the 320/300 scale, 150 - 90 / scale is 65.6, truncated to 65. Checking two pixels
        // either side of it tolerates the rounding.
        int edge = (int) (150 - 90 / scale);
        assertEquals(Color.RED, moved.getPixel(edge - 2, 20));
        assertEquals("the photo moved left as far as the finger", Color.BLUE, moved.getPixel(edge + 2, 20));
        // The sample at (160, 200) stays transparent, so the drag moved the photo without filling
        // the mask's clear area.
        assertEquals(0, Color.alpha(moved.getPixel(160, 200)));
        // Pieces 2 and 3 keep their drawable instances, so only the touched piece was redrawn.
        assertSame(second, fragment.frame2.getDrawable());
        assertSame(third, fragment.frame3.getDrawable());
    }

    @Test
    public void aPinchZoomsAPiecesPhotoAboutThePointUnderTheFingers() {
        // Photo 3 is red up to x 224, blue from 225 to 274 and green beyond.
        Constants.image3 = split(225);
        MainActivity activity = open(Constants.Frames.THREEFRAMES);
        SuperFragment fragment = fragment(activity);
        View collage = activity.findViewById(R.id.collage);
        float scale = (float) collage.getWidth() / shown(fragment.frame3).getWidth();
        // The photo's edge at x = 225 lies under the fingers' midpoint (240, 240) of the collage.
        float mid = 225 * scale;
        long t = SystemClock.uptimeMillis();
        // The first finger goes down 30 px left of the midpoint. The second joins with
        // ACTION_POINTER_DOWN, its pointer index 1 packed into the action by the shift.
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mid - 30, mid, 0));
        collage.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), mid, 30));
        // The last fingers argument goes from 30 at the pointer-down to 60 for the move, and the
        // assertions below expect a 2x zoom.
        collage.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, mid, 60));
        collage.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), mid, 60));

        Bitmap zoomed = shown(fragment.frame3);
        // Zooming 2x about x 225 keeps the edge at 225, red at 222 and blue at 228. The old blue
        // end at 275 moves to 225 + 2 x 50 = 325, so x 285 is blue where it was green.
        assertEquals(Color.RED, zoomed.getPixel(222, 225));
        assertEquals("the edge stayed under the fingers", Color.BLUE, zoomed.getPixel(228, 225));
        assertEquals("the blue stripe doubled", Color.BLUE, zoomed.getPixel(285, 225));
    }

    @Test
    public void backgroundAndGradientReachTheCollage() {
        MainActivity activity = open(Constants.Frames.TWOFRAMES);
        SuperFragment fragment = fragment(activity);
        // The background drawable is compared by equality before and after each list click.
        Drawable plain = fragment.background.getBackground();

        // The first background picture sets bgFlag_mask to 1 and changes the background. The first
        // gradient sets it to 2 and changes the background again.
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
        // Save starts PhotoSharePage with the written file's path in the "path" extra.
        activity.findViewById(R.id.save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSharePage.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving size and MIME type without allocating
        // pixels. The MIME type shows the content is JPEG, not just the file name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View collage = activity.findViewById(R.id.collage);
        // The saved image is exactly as wide as the collage view.
        assertEquals(collage.getWidth(), options.outWidth);
    }
}
