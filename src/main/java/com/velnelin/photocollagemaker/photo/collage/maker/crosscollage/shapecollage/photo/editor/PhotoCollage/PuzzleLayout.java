/*
 * Subclasses describe a layout once in unit coordinates through addArea, and area indices follow
 * the order of those calls. getAreaCorners scales an area to a target size; getAreaPath scales it,
 * shrinks it with inset so neighbouring areas leave a gap, and traces the result as a closed Path.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of one collage layout inside the unit square, each a convex polygon given by its
 * corners in order. Together the areas cover the square without overlap.
 */
public abstract class PuzzleLayout {

    private final List<float[]> areas = new ArrayList<>();

    /**
     * Adds an area by its corners: x0, y0, x1, y1, ... in the unit square.
     */
    protected void addArea(float... corners) {
        // The array is stored as passed, so a caller who hands in an array and later changes it
        // changes the area.
        areas.add(corners);
    }

    public int getAreaCount() {
        return areas.size();
    }

    /**
     * The corners of area i scaled to a width x height rectangle.
     */
    public float[] getAreaCorners(int i, float width, float height) {
        float[] unit = areas.get(i);
        float[] scaled = new float[unit.length];
        for (int k = 0; k < unit.length; k += 2) {
            scaled[k] = unit[k] * width;
            scaled[k + 1] = unit[k + 1] * height;
        }
        return scaled;
    }

    /**
     * The outline of area i in a width x height rectangle, moved inward by padding on every side.
     */
    public Path getAreaPath(int i, float width, float height, float padding) {
        float[] c = inset(getAreaCorners(i, width, height), padding);
        Path path = new Path();
        path.moveTo(c[0], c[1]);
        for (int k = 2; k < c.length; k += 2) {
            path.lineTo(c[k], c[k + 1]);
        }
        path.close();
        return path;
    }

    /**
     * Moves every edge of a convex polygon inward by d; each new corner is where two neighbouring
     * moved edges meet.
     */
    static float[] inset(float[] c, float d) {
        // Needs at least three corners, no zero-length edge and no two neighbouring edges in line;
        // otherwise len or cross is 0 and the corner is not finite.
        int n = c.length / 2;
        if (d == 0) {
            // Zero padding returns the input array itself, not a copy.
            return c;
        }
        // Shoelace sum, twice the signed area; its sign says which side of each edge is inside.
        float area = 0;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            area += c[2 * i] * c[2 * j + 1] - c[2 * j] * c[2 * i + 1];
        }
        float side = area > 0 ? 1 : -1;
        float[][] lines = new float[n][];
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            float dx = c[2 * j] - c[2 * i], dy = c[2 * j + 1] - c[2 * i + 1];
            float len = (float) Math.hypot(dx, dy);
            // (-dy, dx) is the left normal; side flips it when the corners run the other way, so
            // each edge moves toward the inside by d.
            float nx = -dy / len * side * d, ny = dx / len * side * d;
            lines[i] = new float[]{c[2 * i] + nx, c[2 * i + 1] + ny, dx, dy};
        }
        float[] out = new float[c.length];
        for (int i = 0; i < n; i++) {
            // Corner i is where the moved edge ending at it meets the moved edge starting at it;
            // e.g. a 100 × 100 square with d = 5 gives corners (5, 5), (95, 5), (95, 95) and (5,
            // 95).
            float[] a = lines[(i + n - 1) % n], b = lines[i];
            float cross = a[2] * b[3] - a[3] * b[2];
            float t = ((b[0] - a[0]) * b[3] - (b[1] - a[1]) * b[2]) / cross;
            out[2 * i] = a[0] + a[2] * t;
            out[2 * i + 1] = a[1] + a[3] * t;
        }
        return out;
    }
}
