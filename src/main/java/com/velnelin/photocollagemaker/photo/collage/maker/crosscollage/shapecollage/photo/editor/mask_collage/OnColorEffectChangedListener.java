package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Colour effect callback. One overload takes a colour, the other takes the bitmaps, target view,
 * matrix and a show flag.
 */
public interface OnColorEffectChangedListener {
    public void onColorEffectChanged(int color);

    public void onColorEffectChanged(Bitmap bitmap, ImageView view, Matrix matrix, Bitmap btm, Bitmap bitmap1, boolean isShow);
}
