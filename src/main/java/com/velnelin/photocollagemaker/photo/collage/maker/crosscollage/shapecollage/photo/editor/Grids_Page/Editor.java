package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

/**
 * Process-wide flags held in static fields. They keep their values across screens until reload()
 * runs or the process ends.
 */
public class Editor {
    public static boolean ok_value = false;
    public static boolean ok_value1 = false;
    public static boolean ok_value2 = false;
    public static boolean ok_value3 = false;
    public static boolean ok_value4 = false;
    public static boolean ok_value5 = false;
    public static boolean ok_value6 = false;
    public static boolean ok_value7 = false;
    public static boolean ok_value8 = false;

    /**
     * Puts all nine flags back to false.
     */
    public static void reload()
    {
        ok_value = false;
        ok_value1 = false;
        ok_value2 = false;
        ok_value3 = false;
        ok_value4 = false;
        ok_value5 = false;
        ok_value6 = false;
        ok_value7 = false;
        ok_value8 = false;
    }

}
