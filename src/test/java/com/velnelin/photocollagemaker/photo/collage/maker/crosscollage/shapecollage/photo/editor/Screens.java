package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/**
 * What the tests do to screens beside touching them: let time pass for the image loaders' threads,
 * and lay out a list that is not on screen.
 */
public class Screens {

    private Screens() {
    }

    /** Lets real threads and the paused main looper run, in short turns. */
    public static void waitFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    /** The picture of the first item of a list of backgrounds (rows with an "iv" image). */
    public static View firstItem(View list) {
        layout(list);
        return ((ViewGroup) list).getChildAt(0).findViewById(R.id.iv);
    }

    /** Lays the view out 480 px wide, as high as it wants. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }
}
