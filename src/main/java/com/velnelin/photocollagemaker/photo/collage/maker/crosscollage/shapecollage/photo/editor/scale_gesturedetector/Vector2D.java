package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector;

import android.graphics.PointF;

/**
 * A vector between two fingers.
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    /**
     * The angle in degrees that turns vector1 onto vector2, from -180 to 180.
     */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        double from = Math.atan2(vector1.y, vector1.x);
        double to = Math.atan2(vector2.y, vector2.x);
        double degrees = Math.toDegrees(to - from);
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
