package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Colour effect callback. One overload takes a frame number, the other the mask, the target view,
 * the matrix, the photo, its effect bitmap and whether that effect shows.
 */
public interface OnColorEffectChangedListener {
    public void onColorEffectChanged(int frame);

    public void onColorEffectChanged(Bitmap mask, ImageView view, Matrix matrix, Bitmap photo, Bitmap effectPhoto, boolean showEffect);
}
