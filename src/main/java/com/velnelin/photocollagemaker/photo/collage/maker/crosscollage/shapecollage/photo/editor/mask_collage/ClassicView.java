/*
 * Draws one string twice at a fixed spot, first filled and then outlined, under a matrix that the
 * user changes by touch: one finger drags, and two fingers scale about their midpoint and rotate
 * about the view centre. setText sets the text and paints and measures a hit box. onTouchEvent
 * only takes a gesture whose first touch, mapped back through the inverse matrix, lands in that
 * box. The context must implement OnClassicBackPressedListener, because init casts it and the back
 * key is forwarded to it.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class ClassicView extends View {
    OnClassicBackPressedListener listener;
    Paint redPaint = null;
    //text
    private Paint fillPaint;
    private Paint strokePaint;
    public String textEntered = "";
    private int textColor = 0xffffffff;
    private int borderColor = 1;
    private int shadowcolor = 0;
    private int strokeWidth;
    Typeface typeface;
    private float alpha = 1.0f;
    /**
     * Hit box size from setText, 0 until then; a zero-size RectF contains no point, so no touch is
     * taken before text is set.
     */
    int textWidth;
    int textHeight;
    //end
    // Screen Width And Height
    public int screenwidth;
    public int screenheight;
    //touch
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    Matrix lastMatrix = new Matrix();
    final int modeNone = 0;
    final int modeDrag = 1;
    final int modeZoom = 2;
    int mode = modeNone;
    PointF startPoint = new PointF();
    PointF zoomCenter = new PointF();
    float oldDist = 1.0f;
    /**
     * Non-null only from a second finger down until a pointer up; rotation is applied only while
     * it is set.
     */
    float[] pointerCoords = null;
    /**
     * Angle in degrees between the two fingers when the second one went down.
     */
    float startRotation;

    public ClassicView(Context context) {
        super(context);
        init(context);
    }

    public ClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setupPaints(context);
        // Focus is needed for onKeyDown to receive the back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        listener = (OnClassicBackPressedListener) context;
    }

    void setupPaints(Context context) {
        this.setAlpha(alpha);
        redPaint = new Paint();
        redPaint.setColor(Color.RED);

        fillPaint = new Paint();
        fillPaint.setTypeface(typeface);
        fillPaint.setColor(textColor);
        fillPaint.setTextSize(100f);
        // Radius and offsets are 0, so no shadow is drawn until setText sets one.
        fillPaint.setShadowLayer(0.0f, 0.0f, 0.0f, shadowcolor);

        strokePaint = new Paint();
        strokePaint.setTypeface(typeface);
        strokePaint.setTextSize(100f);
        strokePaint.setColor(borderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setShadowLayer(0.0f, 0.0f, 0.0f, shadowcolor);

        Paint p = new Paint();
        p.setColor(Color.argb(100, 100, 100, 100));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenwidth = metrics.widthPixels;
        screenheight = metrics.heightPixels;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the text takes the gesture; any other is left to the
                // photos under this view.
                if (!onText(event.getX(), event.getY())) {
                    return false;
                }
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = modeDrag;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance, midpoint and angle at second-finger down are the baselines for the
                // scale and rotation in ACTION_MOVE.
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                midPoint(zoomCenter, event);
                mode = modeZoom;
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startRotation = rotation(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // After one of two fingers lifts, the other does nothing, because MOVE in modeNone
                // changes nothing until a new ACTION_DOWN.
                mode = modeNone;
                pointerCoords = null;
                break;


            case MotionEvent.ACTION_MOVE:
                if (mode == modeDrag) {
                    matrix.set(savedMatrix);
                    // Example: start (100,200) and current (130,180) give postTranslate(30,-20) on
                    // the saved matrix.
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    lastMatrix.set(matrix);
                } else if (mode == modeZoom && event.getPointerCount() == 2) {
                    float newDist1 = spacing(event);
                    matrix.set(savedMatrix);
                    // Spacing of 10px or less is skipped, which keeps a near-zero ratio from
                    // collapsing the text; example: oldDist 200 and newDist 300 scale by 1.5 about
                    // zoomCenter.
                    if (newDist1 > 10f) {
                        float scale1 = newDist1 / oldDist;
                        matrix.postScale(scale1, scale1, zoomCenter.x, zoomCenter.y);
                    }
                    if (pointerCoords != null) {
                        float newRot = rotation(event);
                        float r = newRot - startRotation;
                        // The angle change is applied about the view centre, not the finger
                        // midpoint; example: start 10° and now 40° rotate by 30°.
                        matrix.postRotate(r, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                    }

                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Whether a point of this view lies on the text: the box that setText measured, where onDraw
     * draws the text, under the matrix.
     */
    private boolean onText(float x, float y) {
        float[] p = {x, y};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(p);
        // Same spot that onDraw uses, with the text rising textHeight above the baseline; example:
        // a 1000x800 view with textWidth 400 and textHeight 120 gives the box (200,280)-(600,400).
        int left = getWidth() / 5, baseline = getHeight() / 2;
        return new RectF(left, baseline - textHeight, left + textWidth, baseline).contains(p[0], p[1]);
    }

    /**
     * Angle of the vector from pointer 1 to pointer 0, from -180 to 180 degrees.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the setMatrix change from reaching later drawing; the stroke is
        // drawn second, so the outline lies over the fill.
        canvas.save();
        canvas.setMatrix(matrix);
        canvas.drawText(textEntered, canvas.getWidth() / 5, canvas.getHeight() / 2, this.fillPaint);
        canvas.drawText(textEntered, canvas.getWidth() / 5, canvas.getHeight() / 2, this.strokePaint);
        canvas.restore();
    }

    public void setText(String textEntered, Typeface typeface, int textColor, int shadowcolor, int borderColor, int strokeWidth, int shadowSize, float alpha) {
        this.textEntered = textEntered;
        this.typeface = typeface;
        this.textColor = textColor;
        this.shadowcolor = shadowcolor;
        this.borderColor = borderColor;
        this.strokeWidth = strokeWidth;
        this.alpha = 255;
        setAlpha(alpha);//opacity
        fillPaint.setTypeface(this.typeface);
        strokePaint.setTypeface(this.typeface);
        this.fillPaint.setColor(this.textColor);
        // shadowSize is used as both x and y offset, with a fixed blur radius of 1.5.
        fillPaint.setShadowLayer(1.5f, shadowSize, shadowSize, this.shadowcolor);
        strokePaint.setColor(this.borderColor);
        strokePaint.setStrokeWidth(this.strokeWidth);

        Paint paint = new Paint();
        paint.setTypeface(this.typeface);
        paint.setColor(this.textColor);
        paint.setShadowLayer(1.5f, shadowSize, shadowSize, this.shadowcolor);
        paint.setStrokeWidth(this.strokeWidth);
        // Size 100 matches the two draw paints, so the measured box fits the drawn text.
        paint.setTextSize(100f);

        Rect bounds = new Rect();
        // Two spaces on each side widen the box; it is then padded 10% in width and 20% in height,
        // so bounds of 300x80 give textWidth 330 and textHeight 96.
        String s = "  " + this.textEntered + "  ";
        paint.getTextBounds(s, 0, s.length(), bounds);
        textWidth = (bounds.width() + bounds.width() / 10);
        textHeight = (bounds.height() + bounds.height() / 5);
        invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onClassicBackPressed();
            // Returns false after notifying, so the key is reported as not handled.
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    public interface OnClassicBackPressedListener {
        void onClassicBackPressed();
    }
}
