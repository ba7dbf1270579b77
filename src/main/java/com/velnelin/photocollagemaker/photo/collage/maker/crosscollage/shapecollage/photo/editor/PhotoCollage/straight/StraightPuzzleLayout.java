/*
 * Base for rectangle layouts. addRect turns left, top, right and bottom into the four corners that
 * PuzzleLayout.addArea takes, clockwise from top-left, the same order addQuad uses.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.PuzzleLayout;

/**
 * A layout whose areas are rectangles: the square is cut by horizontal and vertical lines only.
 */
public abstract class StraightPuzzleLayout extends PuzzleLayout {

    protected void addRect(float left, float top, float right, float bottom) {
        addArea(left, top, right, top, right, bottom, left, bottom);
    }
}
