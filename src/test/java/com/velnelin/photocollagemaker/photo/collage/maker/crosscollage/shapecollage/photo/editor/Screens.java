/*
 * Helpers the Robolectric tests share. waitFor alternates real sleeps, for background threads,
 * with runs of the paused main looper, for what those threads post. layout measures and lays out a
 * view that has no window, so a RecyclerView creates its rows and getChildAt works. fingers builds
 * a two-pointer touch event for gesture tests.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/**
 * What the tests do to screens: let time pass for the image loaders' threads, lay out a list that
 * is not on screen, and put two fingers on it.
 */
public class Screens {

    private Screens() {
    }

    /** Lets real threads and the paused main looper run, in short turns. */
    public static void waitFor(int rounds) throws InterruptedException {
        // Example: waitFor(25) sleeps 1 s in all and moves the looper clock on by 3.75 s. Each
        // sleep comes before its idle so posts made during the sleep run in the same round.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    /** The picture of the first item of a list of backgrounds (rows with an "iv" image). */
    public static View firstItem(View list) {
        // Lays the list out first, since an unlaid RecyclerView has no children and getChildAt(0)
        // would be null.
        layout(list);
        return ((ViewGroup) list).getChildAt(0).findViewById(R.id.iv);
    }

    /** Lays the view out 480 px wide, as high as it wants. */
    public static void layout(View view) {
        // The width is exact at 480 px and the height is capped at 2000 px; the view is then
        // placed at the origin with the height it measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** Two fingers on a line at (mid, mid), each half apart from it. */
    public static MotionEvent fingers(long t, int action, float mid, float half) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // Example: mid 200 and half 50 put finger 0 at (150, 200) and finger 1 at (250, 200).
            coords[i].x = i == 0 ? mid - half : mid + half;
            coords[i].y = mid;
        }
        // The event time is 50 ms after t; meta and button state are 0, precision is 1, and
        // device, edge flags, source and flags are 0.
        return MotionEvent.obtain(t, t + 50, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
