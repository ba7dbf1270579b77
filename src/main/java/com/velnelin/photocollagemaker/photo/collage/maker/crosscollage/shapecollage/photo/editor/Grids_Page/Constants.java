/*
 * Static fields only, so every screen reads and writes the same values directly and they last
 * until the process ends; nothing here resets them. getcolors is the one computed member, blending
 * a swatch toward white or black to give eight shades.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * State shared by the photo picker and the collage editors for the life of the process.
 */
public class Constants {

    /**
     * Border between the cells of a collage, in pixels; never below 1.
     */
    public static int count_selection = 1;

    /**
     * The chosen photos, in the order they were picked.
     */
    public static Bitmap image1, image2, image3, image4, image5, image6, image7, image8, image9;
    public static Bitmap img_effects1, img_effects2, img_effects3, img_effects4, img_effects5,
            img_effects6, img_effects7, img_effects8, img_effects9;

    /**
     * Grid editor background: null means a plain colour; otherwise bgFlag1 says which kind
     * (1 a drawable, 2 a gradient resource, 3 a colour).
     */
    public static Object bgFlag = null;
    public static int bgFlag1 = 0;
    public static int grade_pos_nor;
    public static int colors_pos;
    public static int present_color = Color.WHITE;
    public static Drawable backgroundDrawable;

    /**
     * Mask editor background: 0 a colour, 1 a drawable, 2 a gradient resource (gradient_pos).
     */
    public static int bgFlag_mask = 0;
    public static int gradient_pos;

    public static Bitmap saved_image;
    public static int image_size_progress;
    public static boolean paint = false;
    public static boolean frames = false;

    public static String[] maincolors = {"#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
            "#009688", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};

    /**
     * Shades of the swatch maincolors[index], from light to dark; greys when index names no
     * swatch (1000 is stored while none has been chosen).
     */
    public static String[] getcolors(int index) {
        int base = index >= 0 && index < maincolors.length ? Color.parseColor(maincolors[index]) : Color.GRAY;
        // Positive entries blend toward white, zero keeps the swatch, negative entries blend
        // toward black; the fraction is the absolute value, at most 0.8, so every channel stays
        // within 0..255.
        float[] shades = {0.8f, 0.6f, 0.4f, 0.2f, 0f, -0.2f, -0.4f, -0.6f};
        String[] colors = new String[shades.length];
        for (int i = 0; i < shades.length; i++) {
            float s = shades[i];
            int target = s > 0 ? 255 : 0;
            float f = Math.abs(s);
            // e.g. index 0, shade 0.8: red 244 + (255 − 244) × 0.8 = 252.8, rounded to 253 and
            // written as FD.
            int r = Math.round(Color.red(base) + (target - Color.red(base)) * f);
            int g = Math.round(Color.green(base) + (target - Color.green(base)) * f);
            int b = Math.round(Color.blue(base) + (target - Color.blue(base)) * f);
            colors[i] = String.format("#%02X%02X%02X", r, g, b);
        }
        return colors;
    }

    public enum ItemType {
        BACKGROUND, GRADIENTS, FRAMES, EFFECTS, OVERLAYS, SINGLE, PHOTOFRAMES, BACKGROUNDS, PIPBG, STICKERS
    }

    public enum Frames {
        SINGLEFRAMES, TWOFRAMES, THREEFRAMES, FOURFRAMES, FIVEFRAMES, SIXFRAMES, SEVENFRAMES, EIGHTFRAMES, NINEFRAMES
    }
}
