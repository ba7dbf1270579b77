/*
 * Checks that ScaleGestureDetector turns a two-finger spread into a scale factor above one and a
 * focus point, running under Robolectric with hand-built MotionEvents. twoFingers makes each
 * two-pointer event. The test sends a single-finger down, a second-pointer down and then a move,
 * in that order, and reads the result through a listener.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleGestureDetectorTest {

    /**
     * Builds an event with pointer ids 0 and 1, both at y 100, so only the horizontal gap between
     * the fingers changes from one event to the next.
     */
    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = 100;
        coords[1].x = x1;
        coords[1].y = 100;
        return MotionEvent.obtain(0, 10, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerSpreadGivesAScaleFactorAboveOne() {
        // A one-element array lets the anonymous listener write a result that the test reads
        // afterwards, since captured locals must be effectively final.
        final float[] factor = {0};
        ScaleGestureDetector detector = new ScaleGestureDetector(new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(View view, ScaleGestureDetector d) {
                factor[0] = d.getScaleFactor();
                return false;
            }
        });
        View view = new View(RuntimeEnvironment.getApplication());
        detector.onTouchEvent(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index 1 is shifted into the action so this reads as the second finger
        // landing, with the fingers 100 apart at x 100 and 200.
        detector.onTouchEvent(view, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        assertTrue(detector.isInProgress());
        // The fingers move to 50 and 250, 200 apart, so the test expects 200 / 100 = 2 as the
        // factor and (50 + 250) / 2 = 150 as the focus.
        detector.onTouchEvent(view, twoFingers(MotionEvent.ACTION_MOVE, 50, 250));
        assertEquals(2f, factor[0], 0.001f);
        assertEquals(150f, detector.getFocusX(), 0.001f);
    }
}
