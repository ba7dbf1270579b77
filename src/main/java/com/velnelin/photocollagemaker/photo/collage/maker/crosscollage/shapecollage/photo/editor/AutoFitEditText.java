/*
 * Keeps all the text inside the content box by re-running fit() after every edit and every resize.
 * fit() lays the text out with StaticLayout at the starting size and steps the size down one pixel
 * at a time until the wrapped height fits or the sp floor is reached, then applies that size in
 * pixels.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An EditText whose text shrinks, down to a smallest size, so that all of it fits in its box.
 */
public class AutoFitEditText extends AppCompatEditText {

    private static final float MIN_TEXT_SIZE_SP = 10;
    /**
     * Pixel size from XML at inflation; each fit starts again from it, so shortened text grows
     * back.
     */
    private final float maxTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the box is empty, so fitting waits for onSizeChanged.
        if (width <= 0 || height <= 0 || maxTextSize == 0) {
            return;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Stops at the first size that fits, or at the first one at or below the floor even if the
        // text still overflows; e.g. 60px down to a 20px floor is up to 40 layouts.
        while (size > min) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            if (layout.getHeight() <= height) {
                break;
            }
            size--;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
