/*
 * Exercises the collage editor end to end through its views under Robolectric with native
 * graphics. Before each test, open() stores a preference, fills the fake media store with red,
 * green, blue and yellow photos, decodes them into the gallery's static bitmap list and starts
 * ProcessActivity with the 2 x 2 straight layout. The tests then press buttons, tap pieces or
 * reply to started activities. They check results by drawing the PuzzleView into a bitmap and
 * reading pixels at points placed from the layout's area corners. Static fields of other classes
 * are shared across tests, so any test that changes one puts it back in a finally block.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.MediaStoreFake;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoSharePage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.SplashScreenActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Sticker_Selection;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.TrendyCollageGalleryActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.AutofitTextRel;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew.ResizableStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.layout;
import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.waitFor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessActivityTest {

    /**
     * Integer rather than int, so that Arrays.asList yields a List<Integer> comparable with
     * pieceColours(); the order is the order the photos are installed and picked.
     */
    private static final Integer[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private List<String> paths;
    private ProcessActivity editor;
    private PuzzleView puzzle;

    /**
     * Opens the editor as the gallery does, with four photos in the 2 x 2 straight layout.
     */
    @Before
    public void open() throws Exception {
        // commit() writes synchronously, so the value is stored before the activity below is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("erase_btn", false).commit();
        paths = MediaStoreFake.install(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        // The static list is replaced rather than appended to, so bitmaps from an earlier test
        // never show up; it is filled in the same order as the paths.
        TrendyCollageGalleryActivity.bitmaps = new ArrayList<>();
        for (String path : paths) {
            TrendyCollageGalleryActivity.bitmaps.add(BitmapFactory.decodeFile(path));
        }
        openEditor(paths);
    }

    private void openEditor(List<String> photos) throws Exception {
        // Type 1 with piece_size 4 and theme_id 0 are the same arguments the tests pass to
        // PuzzleUtils.getPuzzleLayout(1, 4, 0), so the sample points they compute match the layout
        // the editor shows.
        Intent intent = new Intent().putStringArrayListExtra("photo_path", new ArrayList<>(photos))
                .putExtra("type", 1).putExtra("piece_size", 4).putExtra("theme_id", 0).putExtra("clickpos", 0);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views are laid out and have a size by the time they are looked up.
        editor = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        puzzle = (PuzzleView) editor.findViewById(R.id.puzzle_view);
        // 25 rounds is 1 s of real sleep and 3.75 s of main-looper time, which gives the image
        // loader's threads time to decode the four photos and post them back.
        waitFor(25);
    }

    private Bitmap snapshot() {
        // The bitmap takes the view's current size, so it must run after layout; otherwise
        // createBitmap gets a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), Bitmap.Config.ARGB_8888);
        puzzle.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A point of area i of the given layout, at fractions fx, fy of its bounds.
     */
    private int[] at(PuzzleLayout layout, int i, float fx, float fy) {
        // Corners come as x, y pairs scaled to the view. The min and max over them give the area's
        // bounding box, which for a slanted area also holds points outside the area, so callers
        // stay well inside with fractions such as 0.3 and 0.5.
        float[] c = layout.getAreaCorners(i, puzzle.getWidth(), puzzle.getHeight());
        float minX = Float.MAX_VALUE, maxX = 0, minY = Float.MAX_VALUE, maxY = 0;
        for (int k = 0; k < c.length; k += 2) {
            minX = Math.min(minX, c[k]);
            maxX = Math.max(maxX, c[k]);
            minY = Math.min(minY, c[k + 1]);
            maxY = Math.max(maxY, c[k + 1]);
        }
        // Example: a box from 0 to 240 px with fx 0.3 gives 72; the cast truncates toward zero.
        return new int[]{(int) (minX + (maxX - minX) * fx), (int) (minY + (maxY - minY) * fy)};
    }

    private List<Integer> pieceColours(PuzzleLayout layout) {
        Bitmap shot = snapshot();
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < layout.getAreaCount(); i++) {
            // 30 % across and half-way down lands on the coloured body of an unturned photo, clear
            // of the white stripe on its right quarter.
            int[] p = at(layout, i, 0.3f, 0.5f);
            colours.add(shot.getPixel(p[0], p[1]));
        }
        return colours;
    }

    private void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 40 ms apart make a tap; both events share the same
        // down time t, as one gesture requires.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void selectPiece(int i) {
        // Points always come from the 2 x 2 straight layout, so this is right only while that
        // layout is on screen.
        int[] p = at(PuzzleUtils.getPuzzleLayout(1, 4, 0), i, 0.5f, 0.5f);
        tap(puzzle, p[0], p[1]);
    }

    @Test
    public void eachPieceShowsItsPhotoInPickedOrderAndAnotherLayoutKeepsThem() throws Exception {
        assertEquals(Arrays.asList(COLOURS), pieceColours(PuzzleUtils.getPuzzleLayout(1, 4, 0)));

        RecyclerView layouts = (RecyclerView) editor.findViewById(R.id.puzzle_list_col);
        layout(layouts);
        List<PuzzleLayout> listed = ((ProcessActivity.PuzzleProcessAdapter) layouts.getAdapter()).layoutData;
        // The last entry of the adapter's list is chosen; its view holder exists only after the
        // list scrolls to it and is laid out again, or findViewHolderForAdapterPosition returns
        // null.
        int slant = listed.size() - 1;
        layouts.scrollToPosition(slant);
        layout(layouts);
        layouts.findViewHolderForAdapterPosition(slant).itemView.performClick();
        waitFor(25);
        // Sample points come from the newly chosen layout, because its areas no longer sit where
        // the grid's did.
        assertEquals(Arrays.asList(COLOURS), pieceColours(listed.get(slant)));
    }

    @Test
    public void piecesKeepThePickedOrderWhicheverPhotoLoadsFirst() throws Exception {
        // The image loader holds the last three photos by now and gives them back at once; a
        // first photo that it has not seen comes back last.
        File again = new File(paths.get(0) + "-again.png");
        // REPLACE_EXISTING lets the copy succeed even if a file with that name is already there.
        Files.copy(new File(paths.get(0)).toPath(), again.toPath(), StandardCopyOption.REPLACE_EXISTING);
        openEditor(Arrays.asList(again.getPath(), paths.get(1), paths.get(2), paths.get(3)));
        assertEquals(Arrays.asList(COLOURS), pieceColours(PuzzleUtils.getPuzzleLayout(1, 4, 0)));
    }

    @Test
    public void rotateAndFlipTurnOnlyTheSelectedPhotoAndReplacePutsInAPickedOne() throws Exception {
        editor.findViewById(R.id.btn_rotate).performClick();
        // With no piece selected, rotate only shows this message in the editor's own text view.
        assertEquals("Please Select Image To Rotate", editor.toasttext.getText().toString());

        PuzzleLayout grid = PuzzleUtils.getPuzzleLayout(1, 4, 0);
        Bitmap before = snapshot();
        selectPiece(1);
        // The reference is taken after selection, so any drawing that selecting a piece adds is in
        // both bitmaps and cancels out of the comparison.
        Bitmap selectedOnly = snapshot();
        editor.findViewById(R.id.btn_flip_horizontal).performClick();
        Bitmap flipped = snapshot();
        for (float f : new float[]{0.1f, 0.3f}) {
            int[] left = at(grid, 1, f, 0.5f), right = at(grid, 1, 1 - f, 0.5f);
            // Mirroring maps x to minX + width - 1 - (x - minX). Example: a box from 0 to 240 with
            // f 0.1 gives left 24 and right 216, and 24 mirrors to 215, hence the - 1; f 0.3 gives
            // 72 against 167.
            assertEquals(selectedOnly.getPixel(left[0], left[1]), flipped.getPixel(right[0] - 1, right[1]));
        }
        int[] other = at(grid, 0, 0.9f, 0.5f);
        // Area 0 at 90 % across is its white stripe; it must not change, which proves the flip
        // touched only the selected piece.
        assertEquals(before.getPixel(other[0], other[1]), flipped.getPixel(other[0], other[1]));

        selectPiece(2);
        editor.findViewById(R.id.btn_rotate).performClick();
        Bitmap turned = snapshot();
        // Three points of piece 2: where the stripe sits before turning (90 % across), where it
        // sits after a quarter turn clockwise (90 % down), and the coloured body (30 % across).
        int[] stripe = at(grid, 2, 0.9f, 0.5f), bottom = at(grid, 2, 0.5f, 0.9f), body = at(grid, 2, 0.3f, 0.5f);
        assertEquals(Color.WHITE, flipped.getPixel(stripe[0], stripe[1]));
        assertEquals("the stripe turned from the right to the bottom", flipped.getPixel(body[0], body[1]),
                turned.getPixel(stripe[0], stripe[1]));
        // Together with the line above: a quarter turn clockwise carries the right edge to the
        // bottom, so the stripe point now shows body colour and the bottom point turns white.
        assertEquals(Color.WHITE, turned.getPixel(bottom[0], bottom[1]));
        assertEquals(flipped.getPixel(other[0], other[1]), turned.getPixel(other[0], other[1]));

        selectPiece(3);
        // The replace button must start a picker for a result. The reply is a file URI of the red
        // photo, and piece 3, yellow until now, must show red afterwards.
        editor.findViewById(R.id.btn_replace).performClick();
        ShadowActivityResult pick = new ShadowActivityResult(editor);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths.get(0)))));
        int[] replaced = at(grid, 3, 0.3f, 0.5f);
        assertEquals(Color.RED, snapshot().getPixel(replaced[0], replaced[1]));
    }

    /** The intent the editor started for a result. */
    private static class ShadowActivityResult {
        final Intent intent;

        ShadowActivityResult(Activity activity) {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
    }

    @Test
    public void cornerAndSpacingBarsRoundAndInsetThePieces() {
        PuzzleLayout grid = PuzzleUtils.getPuzzleLayout(1, 4, 0);
        float[] c = grid.getAreaCorners(0, puzzle.getWidth(), puzzle.getHeight());
        // c[0] is the x of corner 0 of area 0, and c[1] and c[5] are the y values of corners 0 and
        // 2. Their average is the area's vertical middle, used here as both x and y. insideOldGap
        // is 20 px in from the area's edge.
        int insideOldGap = (int) c[0] + 20, middle = (int) ((c[1] + c[5]) / 2);
        int photo = snapshot().getPixel(middle, middle);
        assertEquals(photo, snapshot().getPixel(insideOldGap, middle));
        ((SeekBar) editor.findViewById(R.id.degree_seek_bar_1)).setProgress(30);
        // Moving degree_seek_bar_1 to 30 must change the pixel 20 px inside the edge, which the
        // photo covered before.
        assertNotEquals(photo, snapshot().getPixel(insideOldGap, middle));

        // A point 34 px along the diagonal from corner 0, still photo at the start; it must change
        // once degree_seek_bar is moved to 30.
        int corner = (int) c[0] + 34;
        assertEquals(photo, snapshot().getPixel(corner, corner));
        ((SeekBar) editor.findViewById(R.id.degree_seek_bar)).setProgress(30);
        assertNotEquals(photo, snapshot().getPixel(corner, corner));
    }

    @Test
    public void backgroundGradientAndColourReachTheCollage() throws Exception {
        View icon = editor.findViewById(R.id.bgs_color);
        // The touch goes to the icon's parent at the icon's centre, as a finger would, rather than
        // to performClick on the icon, so whatever handles touches there is what gets tested.
        tap((View) icon.getParent(), icon.getLeft() + icon.getWidth() / 2f, icon.getTop() + icon.getHeight() / 2f);
        waitFor(3);
        assertEquals("a tap on the tab's icon opens the tab", View.VISIBLE,
                editor.findViewById(R.id.pick_colorcol).getVisibility());
        RecyclerView choices = (RecyclerView) editor.findViewById(R.id.gallery_1);
        Drawable first = puzzle.getBackground();
        layout(choices);
        choices.getChildAt(1).findViewById(R.id.iv).performClick();
        Drawable picture = puzzle.getBackground();
        // Drawables are compared with equals, so any new background object counts as a change.
        assertNotEquals(first, picture);

        // The same RecyclerView is laid out again after switching tabs, because its children are
        // rebound to the new list.
        editor.findViewById(R.id.garde_clk).performClick();
        layout(choices);
        choices.getChildAt(1).findViewById(R.id.iv).performClick();
        assertNotEquals(picture, puzzle.getBackground());

        editor.findViewById(R.id.color_clk).performClick();
        RecyclerView colours = (RecyclerView) editor.findViewById(R.id.colors_recycler);
        layout(colours);
        colours.getChildAt(2).findViewById(R.id.color_iv).performClick();
        // The third colour row must set a plain ColorDrawable holding the parsed third entry of
        // Constants.maincolors; any other drawable type fails the cast.
        assertEquals(Color.parseColor(Constants.maincolors[2]), ((ColorDrawable) puzzle.getBackground()).getColor());
    }

    private Dialog openTextDialog() throws Exception {
        editor.findViewById(R.id.textlin).performClick();
        waitFor(3);
        // getLatestDialog() returns the most recently shown dialog, so this needs the click above
        // to show one.
        return ShadowDialog.getLatestDialog();
    }

    private AutofitTextRel addText(String text) throws Exception {
        Dialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        waitFor(2);
        ViewGroup texts = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
        // New text stickers are appended, so the last child of the layer is the one just added.
        return (AutofitTextRel) texts.getChildAt(texts.getChildCount() - 1);
    }

    private static TextView textOf(AutofitTextRel sticker) {
        // The sticker's first child is the TextView that holds the text and its style.
        return (TextView) sticker.getChildAt(0);
    }

    @Test
    public void textsAreAddedStyledOneAtATimeAndEditedOnADoubleTap() throws Exception {
        ViewGroup texts = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
        Dialog empty = openTextDialog();
        empty.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals("Please enter text here.", editor.toasttext.getText().toString());
        // An empty entry shows a message and adds no sticker to the layer.
        assertEquals(0, texts.getChildCount());
        empty.dismiss();

        AutofitTextRel first = addText("Hello");
        AutofitTextRel second = addText("Bye");
        assertEquals("Hello", textOf(first).getText().toString());
        // The newest text has its border shown, which is what makes the style controls below apply
        // to it.
        assertTrue(second.getBorderVisibility());
        // The width of "Hello" is measured before any styling, so later changes to the first
        // text's size or font can be detected.
        float firstWidth = textOf(first).getPaint().measureText("Hello");

        RecyclerView fonts = (RecyclerView) editor.findViewById(R.id.fonts_recycler);
        layout(fonts);
        fonts.getChildAt(4).findViewById(R.id.effect_text).performClick();
        editor.findViewById(R.id.lay_colors_control).performClick();
        View colours = editor.findViewById(R.id.pickertrendy);
        layout(colours);
        // Touches near the top of each picker at 1/7 and 5/7 of its width choose a text colour and
        // a shadow colour for the selected, second text.
        colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, colours.getWidth() / 7f, 5, 0));
        editor.findViewById(R.id.lay_shadow_control).performClick();
        View shadows = editor.findViewById(R.id.pickerShadowtrendy);
        layout(shadows);
        shadows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, shadows.getWidth() * 5 / 7f, 5, 0));

        assertNotEquals(Color.WHITE, textOf(second).getCurrentTextColor());
        assertEquals(Color.WHITE, textOf(first).getCurrentTextColor());
        assertNotEquals(Color.BLACK, textOf(second).getShadowColor());
        // OR-ing in 0xFF000000 forces full alpha, so a black shadow of any alpha passes.
        assertEquals(Color.BLACK, textOf(first).getShadowColor() | 0xFF000000);
        assertEquals(firstWidth, textOf(first).getPaint().measureText("Hello"), 0f);
        assertNotEquals(textOf(first).getTypeface(), textOf(second).getTypeface());

        // Two down/up pairs 120 ms apart, within the platform's default 300 ms double-tap timeout,
        // make the double tap that opens the edit dialog for the first text.
        int count = texts.getChildCount();
        long t = SystemClock.uptimeMillis();
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 160, MotionEvent.ACTION_UP, x, y, 0));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = (EditText) edit.findViewById(R.id.auto_fit_edit_text);
        assertEquals("Hello", field.getText().toString());
        field.setText("World");
        edit.findViewById(R.id.btnAddTextSDialog).performClick();
        // Editing replaces the text in place; the sticker count must stay the same.
        assertEquals(count, texts.getChildCount());
        assertEquals("World", textOf(first).getText().toString());
        assertEquals("Bye", textOf(second).getText().toString());
    }

    @Test
    public void shadowDirectionButtonsActOnTheSelectedText() throws Exception {
        AutofitTextRel first = addText("Hello");
        AutofitTextRel second = addText("Bye");
        // Tapping the first text selects it and moves the selection away from the second, which
        // was selected since it was added.
        tap(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertTrue(first.getBorderVisibility());
        float secondDx = textOf(second).getShadowDx();

        editor.findViewById(R.id.btnShadowLeft).performClick();
        // Shadow-left gives the selected text a shadow x-offset of -8, while the other text keeps
        // its own.
        assertEquals(-8f, textOf(first).getShadowDx(), 0f);
        assertEquals(secondDx, textOf(second).getShadowDx(), 0f);
    }

    @Test
    public void aChosenStickerIsAddedAndItsDeleteHandleRemovesIt() throws Exception {
        RecyclerView categories = (RecyclerView) editor.findViewById(R.id.stickers_recyclertc);
        layout(categories);
        categories.getChildAt(1).findViewById(R.id.ivSmallThemeImage2).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Sticker_Selection.class.getName(), pick.getComponent().getClassName());
        // The reply imitates Sticker_Selection returning sticker 3 of the "Love" set.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pos", 3).putExtra("type", "Love"));

        RelativeLayout layer = (RelativeLayout) editor.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, layer.getChildCount());
        ResizableStickerView sticker = (ResizableStickerView) layer.getChildAt(0);
        // Child 2 of the sticker view is the handle whose click takes the sticker off the layer.
        sticker.getChildAt(2).performClick();
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void saveWritesAJpegAndOpensTheSharePage() {
        editor.findViewById(R.id.btn_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoSharePage.class.getName(), share.getComponent().getClassName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the file header, so mime type and size are known without
        // decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(share.getStringExtra("path"), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved image is exactly as wide as the puzzle view.
        assertEquals(puzzle.getWidth(), options.outWidth);
    }

    @Test
    public void withNoInterstitialAndTheAdGateClosedSaveOpensTheSharePageOnce() {
        SplashScreenActivity.interstitial = null;
        SplashScreenActivity.timeCompleted = true;
        try {
            editor.findViewById(R.id.btn_save).performClick();
            assertEquals(PhotoSharePage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            // A second call returning null proves the share page was started only once.
            assertNull(shadowOf(editor).getNextStartedActivity());
        } finally {
            // The static is reset even if an assertion fails, so later tests start with it false.
            SplashScreenActivity.timeCompleted = false;
        }
    }

    @Test
    public void aSaveNeverOverwritesAnEarlierCollage() throws Exception {
        // A first save reveals the folder saves go to. The loop then fills names Image-0.jpg to
        // Image-9999.jpg, and the next save must still add one file instead of writing over any of
        // them.
        File folder = new File(ProcessActivity.saveImageToExternalStorage(editor, snapshot())).getParentFile();
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ".jpg").createNewFile();
        }
        int before = folder.list().length;
        ProcessActivity.saveImageToExternalStorage(editor, snapshot());
        assertEquals(before + 1, folder.list().length);
    }
}
