package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the first two fingers on a view and reports a pinch to its listener: the focus between
 * the fingers, the vector from one to the other and the scale since the last step the listener
 * took (a listener that returns false from onScale keeps measuring from the gesture's start).
 */
public class ScaleGestureDetector {

    private final OnScaleGestureListener mListener;
    private boolean mInProgress;
    private float mFocusX, mFocusY;
    private float mPrevSpan, mCurrSpan;
    private final Vector2D mCurrSpanVector = new Vector2D();

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean lastTwoFingers = action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || lastTwoFingers) {
            mInProgress = false;
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }
        mFocusX = (event.getX(0) + event.getX(1)) / 2;
        mFocusY = (event.getY(0) + event.getY(1)) / 2;
        mCurrSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        mCurrSpan = mCurrSpanVector.length();
        if (!mInProgress) {
            mPrevSpan = mCurrSpan;
            mInProgress = mCurrSpan > 0 && mListener.onScaleBegin(view, this);
        } else if (mListener.onScale(view, this)) {
            mPrevSpan = mCurrSpan;
        }
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public float getScaleFactor() {
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1f;
    }

    public Vector2D getCurrentSpanVector() {
        return mCurrSpanVector;
    }

    public interface OnScaleGestureListener {
        boolean onScaleBegin(View view, ScaleGestureDetector detector);

        boolean onScale(View view, ScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }
    }
}
