package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener.FrameTouchListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.ScaleGestureDetector;

/**
 * Pans and pinch-zooms the photo of one masked piece. The gestures change this listener's matrix,
 * and the fragment redraws the piece from it through its mask; the frame's own image matrix is
 * left alone, since the frame shows the composed piece. Touch points are taken into the piece
 * image's pixels first, so the photo follows the fingers. A double tap is reported with the source
 * id.
 */
public class MaskFrameTouchListener implements View.OnTouchListener {

    private int sourceId;
    private SuperFragment fragment;
    private ImageView frame;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector gestureDetector;

    private Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move is rebuilt from it.
     */
    private Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;

    public MaskFrameTouchListener(int sourceId, SuperFragment fragment, SuperFragment.ScaleGestureListener listener,
                                  ImageView frame, final OnFrameDoubleTapListener doubleTapListener) {
        this.sourceId = sourceId;
        this.fragment = fragment;
        this.frame = frame;
        mScaleGestureDetector = new ScaleGestureDetector(listener);
        gestureDetector = new GestureDetector(fragment);
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTapListener.onDoubleTap(MaskFrameTouchListener.this.sourceId);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(view, event);
        if (!mScaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                toImage(view, start);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = FrameTouchListener.spacing(event);
                savedMatrix.set(matrix);
                FrameTouchListener.midPoint(mid, event);
                toImage(view, mid);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    PointF now = new PointF(event.getX(), event.getY());
                    toImage(view, now);
                    matrix.set(savedMatrix);
                    matrix.postTranslate(now.x - start.x, now.y - start.y);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float newDist = FrameTouchListener.spacing(event);
                    // Fingers closer than 10 px are ignored, which avoids wild ratios.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        matrix.postScale(newDist / oldDist, newDist / oldDist, mid.x, mid.y);
                    }
                }
                break;
        }
        fragment.onTouch(sourceId, matrix);
        return true;
    }

    /**
     * Takes a point of the touched view into the piece image's pixels: up through the views to the
     * frame's parent, then back through the frame's place and image matrix.
     */
    private void toImage(View view, PointF point) {
        float[] p = {point.x, point.y};
        for (View v = view; v != frame.getParent(); v = (View) v.getParent()) {
            p[0] += v.getLeft();
            p[1] += v.getTop();
        }
        p[0] -= frame.getLeft();
        p[1] -= frame.getTop();
        Matrix inverse = new Matrix();
        frame.getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        point.set(p[0], p[1]);
    }
}
