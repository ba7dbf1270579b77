/*
 * Walks the two frame-chooser flows end to end. MediaStoreFake installs solid-colour photos and a
 * chooser activity is built. A tab and a design are clicked, and the started picker intent is fed
 * into a fresh GalleryActivity. Photos are clicked there, and the intent started on done is
 * checked. CrossGridFrames.valueclik is static; before each chooser or picker is built it is set
 * to the value the matching start-screen entry leaves (0 for grid, 3 for mask). Picked photos come
 * back through static Constants bitmaps, which the first test checks by colour.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.MediaStoreFake;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.CrossGridFrames;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MainActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The two frame choosers and the photo picker they open, as far as the editor each one starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /**
     * One distinct colour per photo, so a decoded bitmap's pixel shows which photo it came from
     * and therefore the order.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * The tabs view holds a single strip as its first child, and each child of that strip is one
     * tab. The list keeps their order, so index 3 is the fourth tab.
     */
    private static List<View> tabs(android.app.Activity chooser) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) chooser.findViewById(R.id.tabs)).getChildAt(0);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(strip.getChildAt(i));
        }
        return tabs;
    }

    /** Picks photos in the picker the intent opens, taps done and returns what it started. */
    private static Intent pick(Intent picker, int photos, GalleryActivity[] opened) throws Exception {
        // opened[0] hands the built gallery back to the caller, since the return value carries the
        // started intent.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, picker).setup().get();
        opened[0] = gallery;
        GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
        for (int i = 0; i < photos; i++) {
            // Clicks positions 0 up to photos - 1 with no item view, using each position as its
            // id.
            grid.performItemClick(null, i, i);
        }
        gallery.findViewById(R.id.imageDone1).performClick();
        // waitFor(20) runs before the started intent is read. Null comes back if done started
        // nothing.
        waitFor(20);
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void gridChooserTabsAndPickerOpenTheGridEditorWithThePhotosInOrder() throws Exception {
        MediaStoreFake.install(COLOURS[0], COLOURS[1], COLOURS[2], COLOURS[3]);
        CrossGridFrames.valueclik = 0;
        android.app.Activity chooser = Robolectric.buildActivity(
                com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.MoreFramesActivity.class).setup().get();
        List<View> tabs = tabs(chooser);
        assertEquals(9, tabs.size());
        // Nine tabs, the last labelled "9 Collage". Tab index 3 leads to a four-photo picker
        // below, so index n stands for n + 1 photos.
        assertEquals("9 Collage", ((TextView) tabs.get(8)).getText().toString());
        tabs.get(3).performClick();
        // Idling the main looper lets the page change from the tab click run before the pager and
        // tab state are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.get(3).isSelected());

        GridView designs = null;
        // The pager keeps several pages as children, and their child order need not match page
        // order. The page for tab 3 is found by its adapter's first item being
        // Resource_Class.bmp3[0].
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView page = (GridView) pager.getChildAt(i);
            if (page.getAdapter().getItem(0).equals(com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class.bmp3[0])) {
                designs = page;
            }
        }
        // Clicking design 5 on the four-photo page starts the picker with no_of_frames 4 and
        // key_image_pos 5.
        designs.performItemClick(null, 5, 5);
        Intent picker = shadowOf(chooser).getNextStartedActivity();
        assertEquals(4, picker.getIntExtra("no_of_frames", 0));
        assertEquals(5, picker.getIntExtra("key_image_pos", -1));

        Intent editor = pick(picker, 4, new GalleryActivity[1]);
        assertEquals(HomeActivity.class.getName(), editor.getComponent().getClassName());
        // The tab position travels from picker to editor unchanged. The four picked bitmaps land
        // in Constants.image1 to image4 in click order, each with its fake photo's colour.
        assertEquals(3, editor.getIntExtra("key_tab_pos", -1));
        Bitmap[] decoded = {Constants.image1, Constants.image2, Constants.image3, Constants.image4};
        for (int i = 0; i < 4; i++) {
            assertEquals(COLOURS[i], decoded[i].getPixel(10, 10));
        }
    }

    @Test
    public void maskChooserAndPickerOpenTheMaskEditorWithTheFrameCount() throws Exception {
        MediaStoreFake.install(COLOURS);
        CrossGridFrames.valueclik = 3;
        android.app.Activity chooser = Robolectric.buildActivity(
                com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MoreFramesActivity.class).setup().get();
        // Tab 2 of the mask chooser. waitFor(8) runs before the pager is read.
        tabs(chooser).get(2).performClick();
        waitFor(8);
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView designs = null;
        // Neighbouring pages stay attached as fragments too, so the visible one is picked by its
        // user-visible hint.
        for (Fragment page : ((FragmentActivity) chooser).getSupportFragmentManager().getFragments()) {
            if (page instanceof MoreFramesFragment && page.getUserVisibleHint()) {
                designs = (RecyclerView) page.getView().findViewById(R.id.grid_View);
            }
        }
        // Screens.layout is called on the RecyclerView before its first child is read and clicked.
        Screens.layout(designs);
        designs.getChildAt(0).findViewById(R.id.imageView_grid_1).performClick();
        Intent picker = shadowOf(chooser).getNextStartedActivity();
        // In the mask flow the frame count is a Constants.Frames value passed as a Serializable
        // extra. Tab 2 gives THREEFRAMES, and the mask editor receives the same value.
        assertEquals(Constants.Frames.THREEFRAMES, picker.getSerializableExtra("no_of_frames"));

        Intent editor = pick(picker, 3, new GalleryActivity[1]);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Constants.Frames.THREEFRAMES, editor.getSerializableExtra("no_of_frames"));
    }

    @Test
    public void pickerKeepsToItsCountAndRefusesTooFew() throws Exception {
        MediaStoreFake.install(COLOURS);
        CrossGridFrames.valueclik = 0;
        // A picker for two photos; the checks below concern only the count.
        Intent two = new Intent().putExtra("no_of_frames", 2).putExtra("key_tab_pos", 1).putExtra("key_image_pos", 0);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, two).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
        // Three clicks against a limit of two: the third is refused with the toast text while the
        // counter stays at 2/2.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        TextView counter = (TextView) gallery.findViewById(R.id.textview_photo_counterliv);
        assertEquals("Maximum 2 Photos can be selected", GalleryActivity.toasttext.getText().toString());
        assertEquals("2/2", counter.getText().toString());
        // hListView1's first child holds one thumbnail per picked photo. Clicking a thumbnail
        // removes that photo, and the counter drops to 1/2.
        ViewGroup strip = (ViewGroup) ((ViewGroup) gallery.findViewById(R.id.hListView1)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(0).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("1/2", counter.getText().toString());

        GalleryActivity[] opened = new GalleryActivity[1];
        Intent three = new Intent().putExtra("no_of_frames", 3).putExtra("key_tab_pos", 2).putExtra("key_image_pos", 0);
        // With three photos required and only one picked, done starts nothing and the toast asks
        // for all three.
        assertNull(pick(three, 1, opened));
        assertEquals("please select 3 images", GalleryActivity.toasttext.getText().toString());
    }
}
