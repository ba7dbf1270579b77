/*
 * Checks the sticker picker's result contract. Built with a "type" extra, it shows a grid of
 * stickers, and tapping one finishes with RESULT_OK and an intent carrying the tapped position and
 * the same type back.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Sticker_SelectionTest {

    @Test
    public void returnsTheTappedStickerAndItsCategory() {
        Sticker_Selection selection = Robolectric.buildActivity(Sticker_Selection.class,
                new Intent().putExtra("type", "Couples")).setup().get();
        RecyclerView grid = (RecyclerView) selection.findViewById(R.id.offline_recycler);
        // Measures at an exact 480 px width and an unspecified height, then lays out 480 x 2000,
        // so the RecyclerView binds child views. Before layout, getChildAt has nothing to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 480, 2000);
        // The third child is adapter position 2 because the grid was freshly laid out from the
        // top.
        grid.getChildAt(2).findViewById(R.id.imageView_grid1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        Intent result = shadowOf(selection).getResultIntent();
        assertEquals(2, result.getIntExtra("pos", -1));
        assertEquals("Couples", result.getStringExtra("type"));
    }
}
