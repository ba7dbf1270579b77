/*
 * Receives a collage cell's position on double tap, or with its image matrix on touch.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.interfaces;

import android.graphics.Matrix;

public interface OnFrameDoubleTapListener {
    void onDoubleTap(int position);
    void onTouch(int position,Matrix matrix);
}
