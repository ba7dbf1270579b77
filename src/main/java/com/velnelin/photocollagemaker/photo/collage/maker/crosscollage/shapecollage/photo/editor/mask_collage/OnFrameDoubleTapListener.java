/*
 * Callbacks: a double tap with an int, and a touch with an int and a Matrix.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.graphics.Matrix;

public interface OnFrameDoubleTapListener {
    public void onDoubleTap(int i);

    public void onTouch(int i, Matrix matrix);
}
