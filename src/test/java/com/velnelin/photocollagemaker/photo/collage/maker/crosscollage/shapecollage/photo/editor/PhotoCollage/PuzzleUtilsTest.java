/*
 * Checks the layout catalogue in PuzzleUtils. getPuzzleLayouts(n) must give, for each n from 1 to
 * 9, layouts whose n areas cover the unit square with no gap or overlap, among them a straight
 * layout always and a slant one whenever n > 1. getPuzzleLayout(type, n, theme) must rebuild each
 * listed layout exactly from its type and theme.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.NumberSlantLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.slant.SlantPuzzleLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight.NumberStraightLayout;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.straight.StraightPuzzleLayout;

import org.junit.Test;

import java.util.List;

public class PuzzleUtilsTest {

    /**
     * Point-in-convex-polygon test: for each edge i to j, with j wrapping to the first corner, the
     * cross product's sign says which side the point is on. The point is inside unless both signs
     * occur, so points on an edge count as inside. Example: the unit square in order and (0.5,
     * 0.5) give +0.5 on every edge.
     */
    private static boolean inside(float[] c, float x, float y) {
        boolean positive = false, negative = false;
        for (int i = 0; i < c.length; i += 2) {
            int j = (i + 2) % c.length;
            float cross = (c[j] - c[i]) * (y - c[i + 1]) - (c[j + 1] - c[i + 1]) * (x - c[i]);
            positive |= cross > 0;
            negative |= cross < 0;
        }
        return !(positive && negative);
    }

    @Test
    public void everyLayoutOfNPiecesTilesTheSquareWithNAreas() {
        assertTrue(PuzzleUtils.getPuzzleLayouts(0).isEmpty());
        for (int n = 1; n <= 9; n++) {
            boolean straight = false, slant = false;
            for (PuzzleLayout layout : PuzzleUtils.getPuzzleLayouts(n)) {
                straight |= layout instanceof StraightPuzzleLayout;
                slant |= layout instanceof SlantPuzzleLayout;
                assertEquals(n, layout.getAreaCount());
                for (int gx = 0; gx < 41; gx++) {
                    for (int gy = 0; gy < 41; gy++) {
                        // A 41 x 41 grid of 1681 points. The odd offsets 0.37 and 0.61 keep
                        // samples off shared edges such as x = 1/2 or 1/3, where two areas would
                        // both count the point.
                        float x = (gx + 0.37f) / 41, y = (gy + 0.61f) / 41;
                        int covering = 0;
                        for (int a = 0; a < n; a++) {
                            covering += inside(layout.getAreaCorners(a, 1, 1), x, y) ? 1 : 0;
                        }
                        // Exactly one covering area at every sample means the areas neither leave
                        // gaps nor overlap.
                        assertEquals(layout + " at " + x + "," + y, 1, covering);
                    }
                }
            }
            assertTrue(straight);
            // For one piece only straight layouts may be listed; for two or more at least one
            // slant layout must be.
            assertEquals(n > 1, slant);
        }
    }

    @Test
    public void getPuzzleLayoutGivesTheListedLayoutForItsTypeAndTheme() {
        for (int n = 1; n <= 9; n++) {
            List<PuzzleLayout> listed = PuzzleUtils.getPuzzleLayouts(n);
            for (PuzzleLayout layout : listed) {
                boolean isSlant = layout instanceof SlantPuzzleLayout;
                // The theme is read through the Number classes, so the test fails if a listed
                // layout is of any other class.
                int theme = isSlant ? ((NumberSlantLayout) layout).getTheme() : ((NumberStraightLayout) layout).getTheme();
                // Type 0 asks for a slant layout and type 1 for a straight one.
                PuzzleLayout made = PuzzleUtils.getPuzzleLayout(isSlant ? 0 : 1, n, theme);
                assertEquals(layout.getClass(), made.getClass());
                for (int a = 0; a < n; a++) {
                    // With delta 0 the rebuilt corners must match exactly at size 1 x 1.
                    assertArrayEquals(layout.getAreaCorners(a, 1, 1), made.getAreaCorners(a, 1, 1), 0f);
                }
            }
        }
    }
}
