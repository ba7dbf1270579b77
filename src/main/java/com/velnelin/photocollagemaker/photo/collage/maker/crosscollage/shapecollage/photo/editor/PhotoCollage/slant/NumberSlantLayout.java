/*
 * Cuts the unit square into the lines PuzzleUtils.rows gives for the piece count and adds each
 * cell as a quad whose inner cuts lean; theme 1 swaps x and y, so the lines become columns.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleUtils;

/**
 * Slant layout number theme for a count of pieces: theme 0 rows of cells whose cuts lean, theme 1
 * the same turned into columns.
 */
public class NumberSlantLayout extends SlantPuzzleLayout {

    public static final int THEME_COUNT = 2;
    /**
     * How far a cut leans, as a share of its cell's size.
     */
    private static final float LEAN = 0.15f;
    private final int theme;

    public NumberSlantLayout(int pieceCount, int theme) {
        this.theme = theme;
        int[] counts = PuzzleUtils.rows(pieceCount);
        float lineSize = 1f / counts.length;
        for (int line = 0; line < counts.length; line++) {
            float start = line * lineSize, end = start + lineSize;
            // The lean is divided by the number of cells in the line, so narrow cells lean less.
            // Example: a line of 2 cells has a lean of 0.075, and its cut at 0.5 runs from 0.425
            // at the line's start to 0.575 at its end.
            float lean = LEAN / counts[line];
            for (int k = 0; k < counts[line]; k++) {
                // A cut inside the line runs from (cut - lean) at its start to (cut + lean) at its
                // end; the outer edges stay straight.
                float a = (float) k / counts[line], b = (float) (k + 1) / counts[line];
                // A cell's left cut uses the same a ± lean as the right cut of the cell before it,
                // so neighbours share one edge with no gap or overlap.
                float a0 = k == 0 ? a : a - lean, a1 = k == 0 ? a : a + lean;
                float b0 = k == counts[line] - 1 ? b : b - lean, b1 = k == counts[line] - 1 ? b : b + lean;
                if (theme == 1) {
                    addQuad(start, a0, end, a1, end, b1, start, b0);
                } else {
                    addQuad(a0, start, b0, start, b1, end, a1, end);
                }
            }
        }
    }

    public int getTheme() {
        return theme;
    }
}
