package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

/**
 * Process-wide flags held in static fields: showEffectk says that frame k shows its effect bitmap,
 * Constants.img_effectsk, instead of its photo. They keep their values across screens until
 * reload() runs or the process ends.
 */
public class Editor {
    public static boolean showEffect1 = false;
    public static boolean showEffect2 = false;
    public static boolean showEffect3 = false;
    public static boolean showEffect4 = false;
    public static boolean showEffect5 = false;
    public static boolean showEffect6 = false;
    public static boolean showEffect7 = false;
    public static boolean showEffect8 = false;
    public static boolean showEffect9 = false;

    /**
     * Puts all nine flags back to false.
     */
    public static void reload()
    {
        showEffect1 = false;
        showEffect2 = false;
        showEffect3 = false;
        showEffect4 = false;
        showEffect5 = false;
        showEffect6 = false;
        showEffect7 = false;
        showEffect8 = false;
        showEffect9 = false;
    }

}
