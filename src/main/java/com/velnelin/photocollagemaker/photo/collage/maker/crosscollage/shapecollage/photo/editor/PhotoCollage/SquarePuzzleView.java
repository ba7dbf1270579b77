/*
 * Measures as a PuzzleView but passes the width spec in place of the height spec, so the view
 * comes out as high as it is wide.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PuzzleView as high as it is wide.
 */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
