/*
 * Drives the collage editing screen HomeActivity, and the SuperFragment it places in
 * grid_container, through touches, drags, dialogs and results. Each test starts from four
 * solid-colour bitmaps in the static Constants fields, so the colour at a cell's centre shows
 * which photo it holds and how that photo is scaled. open passes the design index as key_image_pos
 * with four frames and then idles the main looper, so the fragment is laid out and filled before
 * any assertion. shown returns the bitmap object a cell holds, while centre returns what the cell
 * actually draws.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Sticker_Selection;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker.StickerImageView2;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.fingers;
import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.firstItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void choosePhotos() {
        // Constants is static and several tests replace its images, so every test first resets all
        // four photos, count_selection and bgFlag.
        Constants.image1 = solid(Color.RED);
        Constants.image2 = solid(Color.GREEN);
        Constants.image3 = solid(Color.BLUE);
        Constants.image4 = solid(Color.YELLOW);
        Constants.count_selection = 1;
        Constants.bgFlag = null;
    }

    /**
     * Default photos are 200 by 150, wider than they are tall.
     */
    private static Bitmap solid(int colour) {
        return solid(colour, 200, 150);
    }

    private static Bitmap solid(int colour, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    private static HomeActivity open(int design) {
        // no_of_frames matches the four images set in choosePhotos.
        Intent intent = new Intent().putExtra("key_tab_pos", 3).putExtra("no_of_frames", 4).putExtra("key_image_pos", design);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SuperFragment fragment(Activity activity) {
        // Throws ClassCastException if the container holds any other fragment type.
        return (SuperFragment) activity.getFragmentManager().findFragmentById(R.id.grid_container);
    }

    private static Bitmap shown(ImageView frame) {
        // Assumes the cell holds a BitmapDrawable; the bitmap is returned as is, so assertSame can
        // check its identity against a Constants image.
        return ((BitmapDrawable) frame.getDrawable()).getBitmap();
    }

    /** The colour at the middle of a cell, as the cell draws itself. */
    private static int centre(ImageView cell) {
        // Drawing the view applies its image matrix, so the result is the visible colour; a cell
        // with zero width or height would make createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        return drawn.getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
    }

    @Test
    public void fourPhotosFillFourCellsAndADropSwapsTwoThatThenFillTheirCells() {
        // One photo is tall at 90 by 300 and the other wide at 300 by 90, so after the swap each
        // must be scaled again to fill the other's cell; the centre colours show that it is.
        Constants.image1 = solid(Color.RED, 90, 300);
        Constants.image3 = solid(Color.BLUE, 300, 90);
        SuperFragment grid = fragment(open(0));
        assertSame(Constants.image1, shown(grid.frame1));
        assertSame(Constants.image2, shown(grid.frame2));
        assertSame(Constants.image3, shown(grid.frame3));
        assertSame(Constants.image4, shown(grid.frame4));

        // The drag starts with a touch on the portrait photo's cell.
        long t = SystemClock.uptimeMillis();
        grid.frame1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        grid.frame1.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The drop carries frame1 as its local state, marking it as the source, and is sent to
        // frame3_corner rather than to frame3.
        DragEvent drop = DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, grid.frame1, null, null, null, null, true);
        grid.frame3_corner.dispatchDragEvent(drop);
        // Lets posted work from the swap run before the cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Constants.image3, shown(grid.frame1));
        assertSame(Constants.image1, shown(grid.frame3));
        assertEquals(Color.BLUE, centre(grid.frame1));
        assertEquals(Color.RED, centre(grid.frame3));


        // A pan afterwards starts from where the new photo fills its cell.
        float[] filled = new float[9], panned = new float[9];
        // A 10 px move to the right must keep the scale and add exactly 10 to the x translation,
        // which shows panning starts from the matrix set after the swap.
        grid.frame1.getImageMatrix().getValues(filled);
        grid.frame1.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
        grid.frame1.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 60, 50, 0));
        grid.frame1.getImageMatrix().getValues(panned);
        assertEquals(filled[Matrix.MSCALE_X], panned[Matrix.MSCALE_X], 0.001f);
        assertEquals(filled[Matrix.MTRANS_X] + 10, panned[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void dragPansAPhotoButNeverUncoversItsCell() {
        SuperFragment grid = fragment(open(0));
        ImageView cell = grid.frame1;
        long t = SystemClock.uptimeMillis();
        // The first 10 px move only proves that panning works; panned below 0 means the filled
        // photo overhangs the cell's left edge.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 50, 0));
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        float panned = values[Matrix.MTRANS_X];
        // A jump to (900, 900) goes far past the overhang, so the translation must stop at 0 on
        // both axes.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 900, 900, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 900, 900, 0));
        cell.getImageMatrix().getValues(values);
        assertTrue("the photo moved", panned < 0 && values[Matrix.MTRANS_X] > panned);
        assertEquals("left edge stops at the cell's edge", 0f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.01f);
        // The scaled width is the scale times the intrinsic width; at scale 2 a 200 px photo is
        // 400 px wide, and starting from x 0 it must still reach the cell's right edge.
        float width = values[Matrix.MSCALE_X] * cell.getDrawable().getIntrinsicWidth();
        assertTrue(values[Matrix.MTRANS_X] + width >= cell.getWidth());
    }

    @Test
    public void aPinchOnALargePhotoZoomsFromTheScaleThatFillsItsCell() {
        // The expected scales are multiples of fit, the scale that fills the cell, so the test
        // holds whatever that scale turns out to be.
        Constants.image1 = solid(Color.RED, 2000, 1500);
        ImageView cell = fragment(open(0)).frame1;
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        float fit = values[Matrix.MSCALE_X];
        // Both touch coordinates use half the cell's width.
        float mid = cell.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mid - 20, mid, 0));
        // The pointer index shifted into the action makes this the second finger going down.
        cell.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), mid, 20));
        // Going from 20 to 22 in the helper's last argument is expected to give 22/20 = 1.1 times
        // fit, within 1 percent of fit.
        cell.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, mid, 22));
        cell.getImageMatrix().getValues(values);
        assertEquals(fit * 1.1f, values[Matrix.MSCALE_X], fit * 0.01f);

        // Dropping to 11 would halve the scale to about 0.55 times fit, so the result must be held
        // at fit.
        cell.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, mid, 11));
        cell.getImageMatrix().getValues(values);
        assertEquals("no smaller than filling the cell", fit, values[Matrix.MSCALE_X], fit * 0.01f);
    }

    @Test
    public void captionDesignsOnlyAndItsDialogStylesTheCaption() {
        // Design 0 has no caption view, so the lookup returns null; design 16 has one.
        assertNull(open(0).findViewById(R.id.textview3_1));

        HomeActivity activity = open(16);
        TextView caption = fragment(activity).textview3_1;
        caption.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog's posted setup run before its views are used.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.text_enter)).setText("Hello");
        GridView fonts = (GridView) dialog.findViewById(R.id.gridView);
        // Position 2 is the third font, and the final check expects it to be fonts/fn3.ttf.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        View colours = dialog.findViewById(R.id.picker123);
        // A touch at (0, 5) on the colour picker is expected to choose black.
        colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
        dialog.findViewById(R.id.ok).performClick();

        assertEquals("Hello", caption.getText().toString());
        assertEquals(Color.BLACK, caption.getCurrentTextColor());
        Paint fn3 = new Paint();
        fn3.setTextSize(caption.getTextSize());
        fn3.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/fn3.ttf"));
        // Text widths are compared because a typeface loaded again from the asset is a different
        // object.
        assertEquals(fn3.measureText("Hello"), caption.getPaint().measureText("Hello"), 0.01f);
    }

    @Test
    public void borderWidensTheMarginsAndBackgroundsReachTheCollage() {
        HomeActivity activity = open(0);
        SuperFragment grid = fragment(activity);
        ((SeekBar) activity.findViewById(R.id.border_seek)).setProgress(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, grid.frame2.getLeft());
        assertEquals(20, grid.frame4.getTop());

        // background is a static view, and Drawable equality is identity, so each check only shows
        // that a new drawable was set.
        Drawable plain = SuperFragment.background.getBackground();
        firstItem(activity.findViewById(R.id.bg_list)).performClick();
        Drawable picture = SuperFragment.background.getBackground();
        assertNotEquals(plain, picture);
        firstItem(activity.findViewById(R.id.gradient_list)).performClick();
        assertNotEquals(picture, SuperFragment.background.getBackground());
        // The test also expects bgFlag1 to read 2 after the gradient pick.
        assertEquals(2, Constants.bgFlag1);
    }

    @Test
    public void aPickedStickerIsAddedDraggedAndDeleted() {
        HomeActivity activity = open(0);
        activity.findViewById(R.id.add_sticker).performClick();
        // Position 1 in the sticker type list is expected to start Sticker_Selection for a result,
        // with type Love.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Sticker_Selection.class.getName(), pick.getComponent().getClassName());
        assertEquals("Love", pick.getStringExtra("type"));

        // Feeds back the picker's answer, sticker 2 of type Love, which must add exactly one
        // StickerImageView2.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pos", 2).putExtra("type", "Love"));
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout stickers = (RelativeLayout) activity.findViewById(R.id.sticker_layout);
        assertEquals(1, stickers.getChildCount());
        StickerImageView2 sticker = (StickerImageView2) stickers.getChildAt(0);

        float x = sticker.getX();
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        // A drag from the sticker's centre 40 px to the right must move its x by exactly 40.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, cx + 40, cy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, cx + 40, cy, 0));
        assertEquals(x + 40, sticker.getX(), 0.01f);

        // The delete control is found by its tag, and clicking it removes the sticker from the
        // layout.
        sticker.findViewWithTag("iv_delete").performClick();
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void saveWritesAJpegAndOpensTheSharePage() {
        HomeActivity activity = open(0);
        activity.findViewById(R.id.save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSharePage.class.getName(), share.getComponent().getClassName());
        // Only a non-empty file and the .jpg ending are checked, not the image bytes.
        File saved = new File(share.getStringExtra("path"));
        assertTrue(saved.length() > 0);
        assertTrue(saved.getName().endsWith(".jpg"));
    }
}
