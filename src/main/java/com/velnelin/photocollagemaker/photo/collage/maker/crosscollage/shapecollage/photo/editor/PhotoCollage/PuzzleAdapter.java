/*
 * Adapts the parent PuzzleProcessAdapter for the trendy gallery: the constructor swaps in a
 * callback that adds the layout's list position, and refreshData replaces both lists and redraws
 * the strip.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The trendy gallery's strip of layouts, previewed with the chosen photos: the editor's layout
 * list, reporting the chosen layout with its theme and position.
 */
public class PuzzleAdapter extends ProcessActivity.PuzzleProcessAdapter {

    public PuzzleAdapter(final OnItemClickListener listener) {
        super(null, null, null);
        onItemClickListener = new OnItemclick() {
            @Override
            public void onItemClick(PuzzleLayout puzzleLayout, int theme) {
                // The position is the first index of an equal entry in the current layoutData, or
                // -1 if the layout is not there.
                listener.onItemClick(puzzleLayout, theme, layoutData.indexOf(puzzleLayout));
            }
        };
    }

    public void refreshData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        layoutData = layouts;
        bitmapData = bitmaps;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout, int themeId, int position);
    }
}
