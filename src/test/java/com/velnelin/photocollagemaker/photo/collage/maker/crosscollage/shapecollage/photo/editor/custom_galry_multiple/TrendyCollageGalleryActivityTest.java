/*
 * Follows the trendy picker from photo choice to editor launch. After three photos are picked, the
 * puzzle_list_trendy RecyclerView offers layouts with three areas, and the test reads its adapter
 * data directly. Clicking one layout and then ok starts ProcessActivity with the photo paths, the
 * piece count and the clicked layout's type and theme.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.MediaStoreFake;
import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.layout;
import static com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Screens.waitFor;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.ProcessActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.ProcessActivity.PuzzleProcessAdapter;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight.NumberStraightLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendyCollageGalleryActivityTest {

    @Test
    public void threePhotosOfferThreePieceLayoutsAndOkOpensTheEditorWithTheChosenOne() throws Exception {
        // install returns the fake photos' paths in order, and the editor intent must carry the
        // same list in the same order.
        List<String> paths = MediaStoreFake.install(Color.RED, Color.GREEN, Color.BLUE);
        // The same extras the start screen's trendy entry sends: nine frames and frame type "col".
        Intent intent = new Intent().putExtra("no_of_frames", 9).putExtra("key_frame_type", "col")
                .putExtra("key_image_pos", 0).putExtra("key_tab_pos", 0);
        TrendyCollageGalleryActivity gallery = Robolectric.buildActivity(TrendyCollageGalleryActivity.class, intent).setup().get();
        GridView photos = (GridView) gallery.findViewById(R.id.gridGallery);
        for (int i = 0; i < 3; i++) {
            photos.performItemClick(null, i, i);
        }
        // waitFor(30) runs after the third pick, before the layout list is read.
        waitFor(30);

        RecyclerView layouts = (RecyclerView) gallery.findViewById(R.id.puzzle_list_trendy);
        List<PuzzleLayout> offered = ((PuzzleProcessAdapter) layouts.getAdapter()).layoutData;
        // More than one layout is offered, and every one has exactly three areas, one per picked
        // photo.
        assertTrue(offered.size() > 1);
        for (PuzzleLayout layout : offered) {
            assertEquals(3, layout.getAreaCount());
        }
        int straight = -1;
        // Finds the NumberStraightLayout with theme 1. If several match, the last index wins; if
        // none does, straight stays -1.
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i) instanceof NumberStraightLayout && ((NumberStraightLayout) offered.get(i)).getTheme() == 1) {
                straight = i;
            }
        }
        // After a fresh layout the RecyclerView's children start at position 0, so the child index
        // equals the adapter index found above.
        layout(layouts);
        layouts.getChildAt(straight).performClick();
        gallery.findViewById(R.id.ok_btn).performClick();

        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(paths, editor.getStringArrayListExtra("photo_path"));
        // piece_size echoes the photo count. type and theme_id are both 1 for the clicked layout.
        assertEquals(3, editor.getIntExtra("piece_size", 0));
        assertEquals(1, editor.getIntExtra("type", 0));
        assertEquals(1, editor.getIntExtra("theme_id", -1));
    }

    @Test
    public void opensWithAnIntentThatCarriesNoExtras() {
        // No extras at all: the activity must still build and show its photo grid.
        TrendyCollageGalleryActivity gallery = Robolectric.buildActivity(TrendyCollageGalleryActivity.class).setup().get();
        assertTrue(gallery.findViewById(R.id.gridGallery).isShown());
    }
}
