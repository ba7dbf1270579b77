package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

/**
 * Process-wide static flags shared by every caller. reload() sets all ten back to false.
 */
public class Editor {

    public static boolean ok_value=false;
    public static boolean ok_value1=false;
    public static boolean ok_value2=false;
    public static boolean ok_value3=false;
    public static boolean ok_value4=false;
    public static boolean ok_value5=false;
    public static boolean ok_value6=false;
    public static boolean ok_value7=false;
    public static boolean ok_value8=false;
    public static boolean ok_value9=false;

    public static void reload(){
        ok_value=false;
        ok_value1=false;
        ok_value2=false;
        ok_value3=false;
        ok_value4=false;
        ok_value5=false;
        ok_value6=false;
        ok_value7=false;
        ok_value8=false;
        ok_value9=false;
    }

}
