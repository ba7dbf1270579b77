/*
 * Holds the app's shared lookup data as public static fields: drawable resource IDs for
 * backgrounds, grid and frame layouts, mask icons and sticker sets, plus colour values, font file
 * names and storage paths. Every field is set when the class is first loaded, so other screens
 * read them without creating an instance. The two helper methods load slide animations from
 * resources for a given activity. Most arrays are plain public statics, so any caller can replace
 * or change them, and the change is seen everywhere else in the same process.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen;

import android.app.Activity;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

import java.io.File;

/**
 * A static-only holder: nothing here is instance state, and every field is ready as soon as any
 * member is first touched.
 */
public class Resource_Class
{

    /*Resource Arrays*/
    public static final Integer[]	samplesticker={R.drawable.family1 ,R.drawable.love8 ,R.drawable.bd7,R.drawable.friend5,R.drawable.lc2,R.drawable.smiley2};
    /**
     * Six labels, the same count as samplesticker, so one index in range for one array is in range
     * for the other. Unlike the final arrays below, this reference can itself be reassigned by any
     * caller.
     */
    public static String [] sticker_categories2 = {"Family","Love","Birthday","Friends", "Couples", "Smile"};



    /**
     * Forty-one background drawables, each of nor_bg1 to nor_bg41 once, in a fixed order that is
     * not numeric: nor_bg13 comes first, and 26 to 41 come before 16 to 25. Position, not the
     * number in the name, decides which background an index picks.
     */
    public static int[] bg_array= {R.drawable.nor_bg13, R.drawable.nor_bg1, R.drawable.nor_bg2
            , R.drawable.nor_bg3, R.drawable.nor_bg4, R.drawable.nor_bg5
            , R.drawable.nor_bg6, R.drawable.nor_bg7, R.drawable.nor_bg8
            , R.drawable.nor_bg9, R.drawable.nor_bg10, R.drawable.nor_bg11
            , R.drawable.nor_bg12, R.drawable.nor_bg14, R.drawable.nor_bg15
            , R.drawable.nor_bg26, R.drawable.nor_bg27, R.drawable.nor_bg28
            , R.drawable.nor_bg29, R.drawable.nor_bg30, R.drawable.nor_bg31
            , R.drawable.nor_bg32, R.drawable.nor_bg33, R.drawable.nor_bg34
            , R.drawable.nor_bg35, R.drawable.nor_bg36, R.drawable.nor_bg37
            , R.drawable.nor_bg38, R.drawable.nor_bg39, R.drawable.nor_bg40
            , R.drawable.nor_bg41, R.drawable.nor_bg16, R.drawable.nor_bg17
            , R.drawable.nor_bg18, R.drawable.nor_bg19, R.drawable.nor_bg20
            , R.drawable.nor_bg21, R.drawable.nor_bg22, R.drawable.nor_bg23
            , R.drawable.nor_bg24, R.drawable.nor_bg25 };

    /**
     * Same entries in the same order as bg_array, but a separate array object, so writing into one
     * leaves the other unchanged.
     */
    public static  int[] bgs = {R.drawable.nor_bg13, R.drawable.nor_bg1, R.drawable.nor_bg2
            , R.drawable.nor_bg3, R.drawable.nor_bg4, R.drawable.nor_bg5
            , R.drawable.nor_bg6, R.drawable.nor_bg7, R.drawable.nor_bg8
            , R.drawable.nor_bg9, R.drawable.nor_bg10, R.drawable.nor_bg11
            , R.drawable.nor_bg12, R.drawable.nor_bg14, R.drawable.nor_bg15
            , R.drawable.nor_bg26, R.drawable.nor_bg27, R.drawable.nor_bg28
            , R.drawable.nor_bg29, R.drawable.nor_bg30, R.drawable.nor_bg31
            , R.drawable.nor_bg32, R.drawable.nor_bg33, R.drawable.nor_bg34
            , R.drawable.nor_bg35, R.drawable.nor_bg36, R.drawable.nor_bg37
            , R.drawable.nor_bg38, R.drawable.nor_bg39, R.drawable.nor_bg40
            , R.drawable.nor_bg41, R.drawable.nor_bg16, R.drawable.nor_bg17
            , R.drawable.nor_bg18, R.drawable.nor_bg19, R.drawable.nor_bg20
            , R.drawable.nor_bg21, R.drawable.nor_bg22, R.drawable.nor_bg23
            , R.drawable.nor_bg24, R.drawable.nor_bg25 };

    /**
     * Fifteen drawables in their own order, for example index 1 is grade6 and index 8 is grade2,
     * so callers must index by position rather than by the name's number.
     */
    public static int[] bgs_home = { R.drawable.grade1, R.drawable.grade6, R.drawable.grade9, R.drawable.grade10,
            R.drawable.grade11, R.drawable.grade12, R.drawable.grade13, R.drawable.grade15, R.drawable.grade2,
            R.drawable.grade3, R.drawable.grade4, R.drawable.grade5, R.drawable.grade7, R.drawable.grade8, R.drawable.grade14};

    /**
     * This and the eight arrays after it each hold twenty-one entries, so an index from 0 to 20
     * stays in range in any of them.
     */
    public static int[] bmp={R.drawable.grid1aa,  R.drawable.grid_1b,R.drawable.grid_1c
            ,R.drawable.grid_1d, R.drawable.grid_1e, R.drawable.grid_1f
            ,R.drawable.grid_1g, R.drawable.grid_1h, R.drawable.grid_1i
            ,R.drawable.grid_1j, R.drawable.grid_1k, R.drawable.grid_1l
            ,R.drawable.grid_1m, R.drawable.grid_1n, R.drawable.grid_1o
            ,R.drawable.grid_1p, R.drawable.grid_1q, R.drawable.grid_1r
            ,R.drawable.grid_1a, R.drawable.grid_1t, R.drawable.grid_1u};
    public static int[] bmp1={R.drawable.frame_22_a, R.drawable.frame_22_b, R.drawable.frame_22_c
            ,R.drawable.frame_22_d, R.drawable.frame_22_e, R.drawable.frame_22_f
            ,R.drawable.frame_22_g, R.drawable.frame_22_h, R.drawable.frame_22_i
            ,R.drawable.frame_22_j, R.drawable.frame_22_cs, R.drawable.frame_22_k
            ,R.drawable.frame_22_l, R.drawable.frame_22_m, R.drawable.frame_22_n
            ,R.drawable.frame_22_o, R.drawable.frame_22_p, R.drawable.frame_22_q
            ,R.drawable.frame_22_sd, R.drawable.frame_22_s, R.drawable.frame_22_t};
    public static int[] bmp2={R.drawable.frame_33_a, R.drawable.frame_33_b, R.drawable.frame_33_c
            ,R.drawable.frame_33_d, R.drawable.frame_33_e, R.drawable.frame_33_f
            ,R.drawable.frame_33_g, R.drawable.frame_33_h, R.drawable.frame_33_i
            ,R.drawable.frame_33_j, R.drawable.frame_33_k, R.drawable.frame_33_l
            ,R.drawable.frame_33_m, R.drawable.frame_33_n, R.drawable.frame_33_o
            ,R.drawable.frame_33_p, R.drawable.frame_33_q, R.drawable.frame_33_r
            ,R.drawable.frame_33_s, R.drawable.frame_33_t, R.drawable.frame_33_u};
    public static int[] bmp3={R.drawable.frame_44_a, R.drawable.frame_44_b, R.drawable.frame_44_c
            ,R.drawable.frame_44_d, R.drawable.frame_44_e, R.drawable.frame_44_f
            ,R.drawable.frame_44_g, R.drawable.frame_44_h, R.drawable.frame_44_i
            ,R.drawable.frame_44_j, R.drawable.frame_44_k, R.drawable.frame_44_l
            ,R.drawable.frame_44_m, R.drawable.frame_44_n, R.drawable.frame_44_o
            ,R.drawable.frame_44_p, R.drawable.frame_44_q, R.drawable.frame_44_r
            ,R.drawable.frame_44_s, R.drawable.frame_44_t, R.drawable.frame_44_u};
    public static int[] bmp4={R.drawable.frame_55_a, R.drawable.frame_55_b, R.drawable.frame_55_c
            ,R.drawable.frame_55_d, R.drawable.frame_55_e, R.drawable.frame_55_f
            ,R.drawable.frame_55_g, R.drawable.frame_55_h, R.drawable.frame_55_i
            ,R.drawable.frame_55_j, R.drawable.frame_55_k, R.drawable.frame_55_l
            ,R.drawable.frame_55_m, R.drawable.frame_55_n, R.drawable.frame_55_o
            ,R.drawable.frame_55_p, R.drawable.frame_55_q, R.drawable.frame_55_r
            ,R.drawable.frame_55_s, R.drawable.frame_55_t, R.drawable.frame_55_u};
    public static int[] bmp5={R.drawable.frame_66_a, R.drawable.frame_66_b, R.drawable.frame_66_c,
            R.drawable.frame_66_d, R.drawable.frame_66_6s, R.drawable.frame_66_f,
            R.drawable.frame_66_g, R.drawable.frame_66_h, R.drawable.frame_66_i,
            R.drawable.frame_66_qa, R.drawable.frame_66_k, R.drawable.frame_66_l
            ,R.drawable.frame_66_m, R.drawable.frame_66_n, R.drawable.frame_66_o
            ,R.drawable.frame_66_p, R.drawable.frame_66_q, R.drawable.frame_66_r
            ,R.drawable.frame_66_s, R.drawable.frame_66_t, R.drawable.frame_66_u };


    public static int[] bmp6={R.drawable.frame_77_a, R.drawable.frame_77_b, R.drawable.frame_77_c
            ,R.drawable.frame_77_d, R.drawable.frame_77_e, R.drawable.frame_77_f
            ,R.drawable.frame_77_g, R.drawable.frame_77_h, R.drawable.frame_77_i
            ,R.drawable.frame_77_j, R.drawable.frame_77_k, R.drawable.frame_77_l
            ,R.drawable.frame_77_m, R.drawable.frame_77_n, R.drawable.frame_77_o
            ,R.drawable.frame_77_p, R.drawable.frame_77_q, R.drawable.frame_77_r
            ,R.drawable.frame_77_s, R.drawable.frame_77_t, R.drawable.frame_77_u};
    public static int[] bmp7={R.drawable.frame_88_a, R.drawable.frame_88_b, R.drawable.frame_88_c
            ,R.drawable.frame_88_d, R.drawable.frame_88_e, R.drawable.frame_88_f
            ,R.drawable.frame_88_g, R.drawable.frame_88_h, R.drawable.frame_88_i
            ,R.drawable.frame_88_j, R.drawable.frame_88_k, R.drawable.frame_88_l
            ,R.drawable.frame_88_m, R.drawable.frame_88_n, R.drawable.frame_88_o,
            R.drawable.frame_88_n1, R.drawable.frame_88_p, R.drawable.frame_88_q,
            R.drawable.frame_88_r, R.drawable.frame_88_s, R.drawable.frame_88_t};
    /**
     * Twenty-one entries, like the arrays above it; an index past 20 throws
     * ArrayIndexOutOfBoundsException here as in the others.
     */
    public static int[] bmp88={R.drawable.frame_99_a, R.drawable.frame_99_b, R.drawable.frame_99_c
            ,R.drawable.frame_99_d, R.drawable.frame_99_e, R.drawable.frame_99_f
            ,R.drawable.frame_99_g, R.drawable.frame_99_h, R.drawable.frame_99_i
            ,R.drawable.frame_99_e, R.drawable.frame_99_k, R.drawable.frame_99_l
            ,R.drawable.frame_99_m, R.drawable.frame_99_n, R.drawable.frame_99_o,
            R.drawable.frame_99_p, R.drawable.frame_99_q, R.drawable.frame_99_r,
            R.drawable.frame_99_qa, R.drawable.frame_99_t, R.drawable.frame_99_u};

    /**
     * This array and the eight after it each hold nine entries. Their order is set by hand, not
     * sorted by name: here index 1 is gridd_g and index 6 is gridd_b.
     */
    public static int[] bmp6_1={R.drawable.gridd_a, R.drawable.gridd_g, R.drawable.gridd_c,
            R.drawable.gridd_d, R.drawable.gridd_i, R.drawable.gridd_f,
            R.drawable.gridd_b, R.drawable.gridd_h, R.drawable.gridd_e};

    public static int[] bmp71={R.drawable.grid33e, R.drawable.grid33b, R.drawable.grid33f,
            R.drawable.grid33d, R.drawable.grid33a, R.drawable.grid33c, R.drawable.grid33g,
            R.drawable.grid33h, R.drawable.grid33i};
    public static int[] bmp72={R.drawable.grid44a, R.drawable.grid44h, R.drawable.grid44c,
            R.drawable.grid44d, R.drawable.grid44e, R.drawable.grid44f, R.drawable.grid44g,
            R.drawable.grid44b, R.drawable.grid44i};

    public static int[] mask1_icon_array={R.drawable.grid_11, R.drawable.grid_22
            ,R.drawable.grid_33, R.drawable.grid_44, R.drawable.grid_55,
            R.drawable.grid_66, R.drawable.grid_77, R.drawable.grid_88,
            R.drawable.grid_99};

    /**
     * Icon order is not numeric: index 1 holds mask5_icon_5 and index 4 holds mask5_icon_2.
     */
    public static int[] mask5_icon_array={R.drawable.mask5_icon_1, R.drawable.mask5_icon_5
            , R.drawable.mask5_icon_3, R.drawable.mask5_icon_4, R.drawable.mask5_icon_2,
            R.drawable.mask5_icon_6, R.drawable.mask5_icon_7, R.drawable.mask5_icon_8
            ,R.drawable.mask5_icon_9};

    public static int[] mask_6_icon_array={R.drawable.grid66a, R.drawable.grid66b
            , R.drawable.grid66h, R.drawable.grid66i, R.drawable.grid66e,
            R.drawable.grid66f, R.drawable.grid66g, R.drawable.grid66c
            ,R.drawable.grid66d};

    public static int[] mask_7_icon_array={R.drawable.grid77a, R.drawable.grid77b
            , R.drawable.grid77c, R.drawable.grid77d, R.drawable.grid77e,
            R.drawable.grid77f, R.drawable.grid77g, R.drawable.grid77h
            ,R.drawable.grid88i};

    public static int[] mask_8_icon_array={R.drawable.grid88a, R.drawable.grid88b
            , R.drawable.grid88c, R.drawable.grid88d, R.drawable.grid88e,
            R.drawable.grid88f, R.drawable.grid88g, R.drawable.grid88h
            ,R.drawable.grid77i};

    public static int[] mask_9_icon_array={R.drawable.grid99a, R.drawable.grid99b
            , R.drawable.grid99c, R.drawable.grid99d, R.drawable.grid99e,
            R.drawable.grid99f, R.drawable.grid99g, R.drawable.grid99h
            ,R.drawable.grid99i};
    /**
     * Starts true on every fresh process because it is a plain static; nothing in this class
     * writes it or saves it to storage, so its value lasts only while the process lives.
     */
    public static boolean isfirsttime = true;

    /*Resource Stickers*/
    public static final int[] Birthday_stickers = {

            R.drawable.bd1, R.drawable.bd2, R.drawable.bd13,
            R.drawable.bd14, R.drawable.bd3, R.drawable.bd7, R.drawable.bd10,
            R.drawable.berryfruits, R.drawable.birthdaymess, R.drawable.birthdaycake,
            R.drawable.stepscake, R.drawable.flags, R.drawable.chocolate,
            R.drawable.birhdaymessage2, R.drawable.cakechock };


    /**
     * Thirteen entries, the same count as the couples and family lists.
     */
    public static final int[] friends_stickers = { R.drawable.friend1, R.drawable.friend2, R.drawable.friend3,
            R.drawable.friendshipquote, R.drawable.bestiee, R.drawable.friend4,
            R.drawable.friend5, R.drawable.friend6, R.drawable.friend7,
            R.drawable.friend8, R.drawable.my_friends, R.drawable.myfriends
            ,R.drawable.freindshiptag
    };





    public static final int[] couples_stickers = { R.drawable.lc1, R.drawable.lc2,
            R.drawable.lc3, R.drawable.lc4, R.drawable.lc5, R.drawable.lc6,
            R.drawable.lc7, R.drawable.bridedoll, R.drawable.lovelycouple,
            R.drawable.marriedcouples, R.drawable.umbrella, R.drawable.lovesymbols
            ,R.drawable.romancecouple};



    /**
     * Eight entries, the shortest sticker list, so an index that works for the other categories
     * can overrun this one.
     */
    public static final int[] smily_stickers = {R.drawable.smiley1, R.drawable.smiley2,
            R.drawable.smiley3, R.drawable.smiley4, R.drawable.smiley5, R.drawable.smiley6,
            R.drawable.smiley7, R.drawable.smiley8};



    public static final int[] family_stickers = {R.drawable.family1,R.drawable.family2 ,
            R.drawable.familymembers, R.drawable.familychildrens, R.drawable.family3 ,
            R.drawable.family4 , R.drawable.family5 , R.drawable.family6 , R.drawable.family7 ,
            R.drawable.family8, R.drawable.familywishesh1,R.drawable.myfamily
            ,R.drawable.wishfamily
    };



    /**
     * Twelve entries; the trailing comma before the closing brace is allowed by Java and adds no
     * element.
     */
    public static final int[] love_stickers = {R.drawable.bandheart, R.drawable.flowerl, R.drawable.heartbulb,
            R.drawable.iloveu, R.drawable.lovemessage, R.drawable.love6, R.drawable.stonelove,
            R.drawable.love1, R.drawable.love2, R.drawable.love3, R.drawable.love4, R.drawable.love5, };



    //Resource colors_

    public static int []  color1={-4030682, -11896592, -16670137, -16728193, -16373318, -681902, -13143753, -7564974, -13965850,
            -13057019, -180584, -948024, -786230, -16676225, -1311457, -16711032, -14878247, -6146316,-3152832,-4643773,
            -13545222,-44674,-12385720,-15850250,-2373657,-11612841,-11566791,-14851974,-743135};

    public static int []  color2={-4121709, -11922339, -16761164, -16399065, -4149685, -707649, -14308646, -7590465, -13655317,
            -14287192, -206331, -1039307, -811977, -16365947, -935387, -16736523, -14903994, -5770502,-3178323,-4669264,
            -14710115,-4629, -12411211,-1672043,-5634538,-11703868,-16299377,-14811929,-834162};

    /**
     * Twenty-seven six-digit hex strings with a leading hash, mixing upper and lower case digits,
     * so plain string equality against these values is case-sensitive.
     */
    public static String[] pallete = { "#FFFFFF", "#C0C0C0", "#808080", "#000000",
            "#FFA500", "#A52A2A", "#800000", "#008000", "#808000", "#FF00FF",
            "#00FF00", "#FFFF00", "#800080", "#ADD8E6", "#0000A0", "#0000FF",
            "#00FFFF", "#FF0000","#66cccc","#339999","#669999","#006666",
            "#336666","#ffcccc","#ff9999","#ff6666","#ff3333"};

    /**
     * The path is built once, when the class loads, from the external storage root, the platform
     * separator and a folder name. Creating a File object does not create the folder on disk;
     * callers must make it themselves before writing.
     */
    public static File mainFolder = new File(Environment
            .getExternalStorageDirectory()
            + File.separator
            + "AllInOne photo editor");

    /**
     * Points to the same path as mainFolder but is a separate File object, so reassigning one does
     * not move the other.
     */
    public static File textfolder = new File(Environment
            .getExternalStorageDirectory()
            + File.separator
            + "AllInOne photo editor");


    public static String link="https://storage.example/v0/b/example-bucket/o/User%2FUserJsonFile.txt?alt=media&token";

    /**
     * Joins textfolder's path string with a file name once, at class load. If textfolder is
     * reassigned later, this string keeps the old path.
     */
    public static String textfilepath = textfolder + File.separator + "allframesdata.txt";


    /**
     * Thirteen file names that skip fn11.ttf, so from index 10 on the index is two less than the
     * number in the name: index 10 gives fn12.ttf and index 12 gives fn14.ttf.
     */
    public static String[] fontss = {"fn1.ttf", "fn2.ttf", "fn3.ttf", "fn4.ttf","fn5.ttf", "fn6.ttf",
            "fn7.ttf", "fn8.ttf", "fn9.ttf", "fn10.ttf", "fn12.ttf", "fn13.ttf",
            "fn14.ttf"};






    /**
     * Uses the activity as the Context that AnimationUtils.loadAnimation reads the slide_up
     * animation resource from. Each call builds a new Animation, so callers that run it on several
     * views at once get independent timing. A missing resource makes loadAnimation throw
     * Resources.NotFoundException.
     */
    public  static Animation getAnimUp(Activity activity) {
        return AnimationUtils.loadAnimation(activity,R.anim.slide_up);
    }

    /**
     * Same as getAnimUp but with the slide_down resource; each call again returns a fresh
     * Animation, so nothing is shared between callers.
     */
    public static Animation getAnimDown(Activity activity) {
        return AnimationUtils.loadAnimation(activity,R.anim.slide_down);
    }
}
