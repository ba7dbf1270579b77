/*
 * Adds nothing to TextView and has only the inflation constructor, so it can be built from layout
 * XML but not from code with a Context alone.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The splash screen's title text; the splash sets its typeface.
 */
public class CoustomTextView extends TextView {

    public CoustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
