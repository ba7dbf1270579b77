/*
 * Holds one collage photo, the shader that paints it and the matrix that places it in the view.
 * PuzzleView fits the matrix with centerCrop, then changes it in place as the user pans, zooms,
 * rotates and flips the photo.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * One photo in one area of a collage: the photo and the matrix that places it in the view.
 */
public class PuzzlePiece {

    Bitmap bitmap;
    BitmapShader shader;
    final Matrix matrix = new Matrix();

    PuzzlePiece(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // With CLAMP, wherever the matrix leaves part of the area uncovered, the photo's edge
        // pixels are stretched to fill it.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Scales the photo to cover the bounds and centres it there, cropping what sticks out.
     */
    void centerCrop(RectF bounds) {
        // Taking the larger ratio makes the photo cover both sides of the area. setScale then
        // resets the matrix, so any earlier pan, zoom or rotation is dropped. Example: bounds
        // 300×200 at 0,0 and a 600×300 photo give scale max(0.5, 0.667) = 0.667, so the photo
        // becomes 400×200 and is shifted 50 left, cropping 50 px on each side.
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2,
                bounds.centerY() - bitmap.getHeight() * scale / 2);
    }
}
