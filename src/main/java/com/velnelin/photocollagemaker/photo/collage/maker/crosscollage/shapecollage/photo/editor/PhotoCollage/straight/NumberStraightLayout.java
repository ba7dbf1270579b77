/*
 * Fills the unit square with rectangles for a piece count: rows or columns sized by
 * PuzzleUtils.rows, or for theme 2 a full-width top half over one row of the remaining pieces. Any
 * theme other than 1 or 2 gives rows.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleUtils;

/**
 * Straight layout number theme for a count of pieces: 0 rows of cells, 1 columns of cells, 2 (from
 * three pieces) one wide piece on top of a row of the others.
 */
public class NumberStraightLayout extends StraightPuzzleLayout {

    public static final int THEME_COUNT_BIG = 3;
    private final int theme;

    public NumberStraightLayout(int pieceCount, int theme) {
        this.theme = theme;
        if (theme == 2) {
            addRect(0, 0, 1, 0.5f);
            // Example: 4 pieces give the top half plus three cells in the lower half, each one
            // third wide.
            cells(new int[]{pieceCount - 1}, 0.5f, false);
        } else {
            cells(PuzzleUtils.rows(pieceCount), 0, theme == 1);
        }
    }

    /**
     * Lines of equal cells, one line per entry of counts, filling the square below top.
     */
    private void cells(int[] counts, float top, boolean columns) {
        float lineSize = (1 - top) / counts.length;
        for (int line = 0; line < counts.length; line++) {
            float start = top + line * lineSize;
            for (int k = 0; k < counts[line]; k++) {
                float a = (float) k / counts[line], b = (float) (k + 1) / counts[line];
                if (columns) {
                    // For columns, x and y swap: the cell spans start to start + lineSize across
                    // and a to b down.
                    addRect(start, a, start + lineSize, b);
                } else {
                    addRect(a, start, b, start + lineSize);
                }
            }
        }
    }

    public int getTheme() {
        return theme;
    }
}
