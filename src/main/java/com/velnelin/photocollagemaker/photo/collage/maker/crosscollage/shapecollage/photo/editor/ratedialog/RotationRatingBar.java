package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating dialog's star bar.
 */
public class RotationRatingBar extends BaseRatingBar {

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
