/*
 * Builds the list of layouts offered for a photo count, and splits a count into rows.
 * NumberStraightLayout and NumberSlantLayout both place their cells with rows, so changing it
 * changes every number layout.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.NumberSlantLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts offered for a number of photos: the straight ones first, then the slant ones.
 */
public class PuzzleUtils {

    private PuzzleUtils() {
    }

    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        // The straight themes come first in the list. One photo gets only theme 0, two photos get
        // themes 0 and 1, and three or more get all three; a count of zero or less gives an empty
        // list.
        for (int theme = 0; theme < straightThemes(pieceCount); theme++) {
            layouts.add(new NumberStraightLayout(pieceCount, theme));
        }
        for (int theme = 0; theme < slantThemes(pieceCount); theme++) {
            layouts.add(new NumberSlantLayout(pieceCount, theme));
        }
        return layouts;
    }

    /**
     * A new layout of the given type (0 slant, 1 straight) and theme.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int themeId) {
        // Any type other than 0 gives a straight layout. The theme id is passed on unchecked.
        if (type == 0) {
            return new NumberSlantLayout(pieceCount, themeId);
        }
        return new NumberStraightLayout(pieceCount, themeId);
    }

    private static int straightThemes(int pieceCount) {
        if (pieceCount < 1) {
            return 0;
        }
        // Theme 2 is left out for two photos because it would give a top half over one full-width
        // cell, the same two stacked halves that theme 1 gives.
        return pieceCount == 1 ? 1 : pieceCount == 2 ? 2 : NumberStraightLayout.THEME_COUNT_BIG;
    }

    private static int slantThemes(int pieceCount) {
        // With two or more photos both slant themes follow the straight ones, so two photos give
        // four layouts and three or more give five.
        return pieceCount < 2 ? 0 : NumberSlantLayout.THEME_COUNT;
    }

    /**
     * How many pieces each row holds: about as many rows as the square root of the count, the
     * fuller rows last. 7 gives 2, 2, 3.
     */
    public static int[] rows(int pieceCount) {
        int rowCount = Math.max(1, Math.round((float) Math.sqrt(pieceCount)));
        int[] rows = new int[rowCount];
        for (int i = 0; i < rowCount; i++) {
            // The last pieceCount % rowCount rows each get one extra piece, so the row sizes
            // always add up to pieceCount. Example: 5 gives round(2.24) = 2 rows; 5 / 2 = 2 with
            // remainder 1, so [2, 3]. A count of 0 gives one row of 0.
            rows[i] = pieceCount / rowCount + (i >= rowCount - pieceCount % rowCount ? 1 : 0);
        }
        return rows;
    }
}
