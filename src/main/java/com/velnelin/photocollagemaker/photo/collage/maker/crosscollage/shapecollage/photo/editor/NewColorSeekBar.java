/*
 * Draws one rectangle filled by a horizontal LinearGradient over eight evenly spaced colour stops,
 * rebuilt whenever the size changes. Each touch event, whether down, move or up, clamps x to the
 * bar, works out the colour there with the same even spacing, and passes the position, a fixed
 * alpha of 255 and the colour to the listener.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of colours, from black through the rainbow to white. Touching it reports the
 * touched position (0 at the bar's start) and the colour there.
 */
public class NewColorSeekBar extends View {

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;

    public NewColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stops are spaced evenly because no positions are given, which colorAt relies on; the
        // shader exists only after the first size change.
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = (int) Math.max(0, Math.min(getWidth(), event.getX()));
        if (listener != null) {
            listener.onColorChangeListener(position, 255, colorAt(position));
        }
        // Returning true keeps the gesture's later move events coming to this view.
        return true;
    }

    /**
     * The colour at a position on the bar, blended between the two nearest colour stops.
     */
    private int colorAt(int position) {
        // e.g. width 700, position 350: unit 3.5, halfway from green to cyan, giving rgb(0, 255,
        // 128). At the far end unit is 7, and clamping i to 6 gives f = 1 and white. A zero width
        // yields black.
        float unit = getWidth() == 0 ? 0 : (float) position / getWidth() * (COLORS.length - 1);
        int i = Math.min((int) unit, COLORS.length - 2);
        float f = unit - i;
        int from = COLORS[i], to = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
