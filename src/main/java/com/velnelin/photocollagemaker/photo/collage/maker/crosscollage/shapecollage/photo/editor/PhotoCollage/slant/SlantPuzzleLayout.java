/*
 * Base for layouts with slanted cuts. Subclasses describe each area by its four corners in
 * unit-square coordinates, and addQuad passes those corners to PuzzleLayout.addArea unchanged and
 * in the same order.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleLayout;

/**
 * A layout whose areas are four-sided but not all rectangles: some cuts run at a slant.
 */
public abstract class SlantPuzzleLayout extends PuzzleLayout {

    /**
     * Adds a four-sided area by its top-left, top-right, bottom-right and bottom-left corners.
     */
    protected void addQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        addArea(x0, y0, x1, y1, x2, y2, x3, y3);
    }
}
