/*
 * Lets the user pan and pinch-zoom the photo inside one collage cell by driving the ImageView's
 * image matrix from touch events. onTouch first feeds each event to a custom scale detector and to
 * a GestureDetector, which forwards double taps with the cell position. It then runs a
 * NONE/DRAG/ZOOM state machine. Each gesture rebuilds matrix from savedMatrix, the snapshot taken
 * when the fingers went down. Dragging keeps the photo covering the cell, and zooming keeps it
 * between one and five times its filling scale. After every event the matrix is applied to the
 * view and passed to the fragment with the cell's position.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.SuperFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.interfaces.OnFrameDoubleTapListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.ScaleGestureDetector;

public class FrameTouchListener implements View.OnTouchListener{

    /**
     * Index of this cell in the collage. It is sent with double taps, stored in
     * HomeActivity.clicked_frame_number on touch down and passed with each matrix update.
     */
    private int position;
    private SuperFragment fragment;

    // these matrices will be used to move and zoom image
    private Matrix matrix;
    /**
     * Snapshot of matrix at the start of a gesture. Every move restarts from it, so offsets and
     * scale ratios are measured from the gesture's start rather than added up per event.
     */
    private Matrix savedMatrix;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector gestureDetector;
    private ImageView frame;

    // pointers
    public int pointerCount = 0;

    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Set to DRAG on first finger down, to ZOOM when a second finger lands and to NONE when an
     * extra finger lifts. A remaining finger then does nothing until the next ACTION_DOWN.
     */
    private int mode = NONE;

    // Remember some things for zooming
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger distance when the pinch began; a move's zoom factor is the current distance divided
     * by this.
     */
    private float oldDist = 1f;
    /** Scale at which the photo fills its cell, taken when the cell switches to MATRIX. */
    private float fitScale = 1f;

    // matrix related
    private float[] matrixValues = new float[9];

    public FrameTouchListener(int position, SuperFragment fragment, SuperFragment.ScaleGestureListener listener, ImageView frame, OnFrameDoubleTapListener doubleTapListener){
        mScaleGestureDetector = new ScaleGestureDetector(listener);
        this.frame = frame;
        matrix = new Matrix();
        this.position = position;
        savedMatrix = new Matrix();
        this.fragment = fragment;
        gestureDetector = new GestureDetector(fragment);
        // A confirmed single tap is consumed; a double tap only notifies the listener with this
        // cell's position.
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTapListener.onDoubleTap(position);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView view1 = (ImageView) view;
        boolean handled = false;
        pointerCount = event.getPointerCount();
        // The scale detector sees every event first. While it reports a gesture in progress, the
        // GestureDetector is skipped, so a pinch is not also read as taps.
        mScaleGestureDetector.onTouchEvent(view1, event);
        if(mScaleGestureDetector.isInProgress()){
            handled = true;
        }else{
            handled = gestureDetector.onTouchEvent(event);
        }
        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (this.frame.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // The view's image matrix is copied on the first touch of a newly placed
                    // photo, before switching to MATRIX, so the image stays where its previous
                    // scale type had placed it. Later gestures keep building on matrix.
                    matrix.set(this.frame.getImageMatrix());
                    matrix.getValues(matrixValues);
                    fitScale = matrixValues[Matrix.MSCALE_X];
                    this.frame.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // Static state shared across cells, recording which cell was touched last.
                HomeActivity.clicked_frame_number = position;
                // Fixes the drag baseline: later moves translate savedMatrix by the finger's
                // offset from start.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance, baseline matrix and midpoint are captured together, so the pinch
                // scales about the point between the fingers.
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                midPoint(mid, event);
                mode = ZOOM;
                float starts[] = {event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                float trigonometric_r = rotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    try {
                        matrix.set(savedMatrix);
                        matrix.getValues(matrixValues);
                        // In Matrix's value array, indices 2 and 5 hold the translation and
                        // indices 0 and 4 the scale. They give the image's left and top edges and
                        // its drawn size.
                        float x = matrixValues[2];
                        float y = matrixValues[5];
                        float bitmapWidth = 0, bitmapHeight = 0;
                        try {
                            bitmapWidth = matrixValues[0] * view1.getDrawable().getIntrinsicWidth();
                            bitmapHeight = matrixValues[4] * view1.getDrawable().getIntrinsicHeight();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        float dx = event.getX() - start.x;
                        float dy = event.getY() - start.y;
                        // These four checks clamp the move so no gap opens at any edge. Example: a
                        // cell 400 wide holds an image drawn 600 wide at x = -50. Dragging +100
                        // would put the left edge at 50, so dx becomes 50 and the edge stops at 0.
                        // Dragging -300 would leave the right edge at 250, so dx becomes 400 -
                        // (-50) - 600 = -150 and the right edge stops at 400.
                        if (x + dx > 0)
                            dx = -x;
                        if (x + dx + bitmapWidth < view1.getWidth())
                            dx = view1.getWidth() - x
                                    - bitmapWidth;
                        if (y + dy > 0)
                            dy = -y;
                        if (y + dy + bitmapHeight < view1
                                .getHeight())
                            dy = view1.getHeight() - y
                                    - bitmapHeight;

                        matrix.postTranslate(dx, dy);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (mode == ZOOM) {
                    if (event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        // Ignores fingers closer than 10 pixels, where the distance ratio is
                        // dominated by small jitter.
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Example with fitScale 0.5 and currentScale 2.0: a ratio of 1.5 would
                            // give 3.0, above the 2.5 cap, so tScale becomes 2.5 / 2.0 = 1.25. A
                            // ratio of 0.2 would give 0.4, below 0.5, so tScale becomes 0.5 / 2.0
                            // = 0.25.
                            float tScale = newDist / oldDist;
                            matrix.getValues(matrixValues);
                            float currentScale = matrixValues[Matrix.MSCALE_X];
                            // Keep the resulting scale between 1x and 5x the scale that fills the cell
                            if (tScale * currentScale > 5f * fitScale) {
                                tScale = 5f * fitScale / currentScale;
                            } else if (tScale * currentScale < fitScale) {
                                tScale = fitScale / currentScale;
                            }
                            matrix.postScale(tScale, tScale, mid.x, mid.y);
                        }
                    }
                }
                break;
        }
        // Runs for every event, not only moves, so the fragment always sees the matrix the view is
        // drawn with.
        view1.setImageMatrix(matrix);
        fragment.onTouch(position, matrix);
        view1.invalidate();
        // If neither detector claimed the event, the result is whatever the scale detector returns
        // when given this event.
        return handled || mScaleGestureDetector.onTouchEvent(view1, event);
    }

    /**
     * calculate rotation in degrees between the first two fingers
     */
    public float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle of the line from the second finger to the first, between -180 and
        // 180 degrees once converted.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Determine the space between the first two fingers
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Euclidean distance; for example, fingers at (0,0) and (30,40) give 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    public static void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // Averages the coordinates of the first two pointers. Callers must have two pointers down,
        // since getX(1) needs a second pointer.
        point.set(x / 2, y / 2);
    }
}
