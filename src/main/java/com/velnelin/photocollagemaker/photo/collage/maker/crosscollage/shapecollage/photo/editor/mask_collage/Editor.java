package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

/**
 * Process-wide static flags shared by every caller: showEffectk says that frame k shows its effect
 * bitmap, Constants.img_effectsk, instead of its photo. reload() sets all ten back to false.
 */
public class Editor {

    public static boolean showEffect1=false;
    public static boolean showEffect2=false;
    public static boolean showEffect3=false;
    public static boolean showEffect4=false;
    public static boolean showEffect5=false;
    public static boolean showEffect6=false;
    public static boolean showEffect7=false;
    public static boolean showEffect8=false;
    public static boolean showEffect9=false;
    public static boolean showEffect10=false;

    public static void reload(){
        showEffect1=false;
        showEffect2=false;
        showEffect3=false;
        showEffect4=false;
        showEffect5=false;
        showEffect6=false;
        showEffect7=false;
        showEffect8=false;
        showEffect9=false;
        showEffect10=false;
    }

}
