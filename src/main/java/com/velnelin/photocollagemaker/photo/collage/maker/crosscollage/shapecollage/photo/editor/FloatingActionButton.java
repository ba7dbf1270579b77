/*
 * Replaces the ImageButton's background once, in the inflation constructor, with an oval
 * ShapeDrawable filled with R.color.theme_color; the oval stretches to the view's bounds, so only
 * a square view gives a true circle.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round image button on a circle of the theme colour.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(getResources().getColor(R.color.theme_color));
        setBackground(circle);
    }
}
