/*
 * Hides the selection decorations of stickers held in a wrapped RelativeLayout, and in a second
 * one when it is non-null. Each disable method walks only the direct children of mainlayout,
 * matching one sticker type, then walks mainlayout1 for StickerView1 children. It calls disableAll
 * on every match and skips a layout that is null. StickerView1's touch listener calls
 * disableallsticker through the static StickerImageView2.main before re-showing the touched
 * sticker's own handles.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text.StickerTextView;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text.StickerView;

public class MainLayout_touch  extends RelativeLayout {
    /**
     * The layout whose children are scanned, set by the activity constructor; this view's own
     * children are never scanned.
     */
    private RelativeLayout mainlayout;
    private RelativeLayout mainlayout1;

    public MainLayout_touch(Context context) {
        super(context);
    }

    public MainLayout_touch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayout_touch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view is created with the activity as context, and the passed layout becomes mainlayout,
     * which the first loop of each disable method scans.
     */
    public MainLayout_touch(HomeActivity homeActivity, RelativeLayout mainlayout1) {
        super(homeActivity);
        this.mainlayout = mainlayout1;
    }

    public void disableallsticker() {
        if (this.mainlayout!=null){
            for (int i=0;i<this.mainlayout.getChildCount();i++){
                // instanceof also matches subclasses, so StickerImageView2 children are caught
                // here too.
                if (this.mainlayout.getChildAt(i) instanceof StickerView1){
                    ((StickerView1)this.mainlayout.getChildAt(i)).disableAll();
                } }
        }
        if (mainlayout1!=null){
            for (int i=0;i<mainlayout1.getChildCount();i++){
                if (mainlayout1.getChildAt(i) instanceof StickerView1){
                    ((StickerView1) mainlayout1.getChildAt(i)).disableAll();
                }
            }
        }


    }

    /**
     * Scans only mainlayout1, leaving children of mainlayout untouched, and does nothing while
     * mainlayout1 is null.
     */
    public void disableallstickers() {
        if (mainlayout1!=null){
            for (int i=0;i<mainlayout1.getChildCount();i++){
                if (mainlayout1.getChildAt(i) instanceof StickerView1){
                    ((StickerView1) mainlayout1.getChildAt(i)).disableAll();
                }
            }
        }
    }

    /**
     * Here the first loop matches the text package's StickerView rather than StickerView1.
     */
    public void disablealltext() {
        if (mainlayout!=null){
            for (int i=0;i<mainlayout.getChildCount();i++){
                if (this.mainlayout.getChildAt(i) instanceof StickerView){
                    ((StickerView)this.mainlayout.getChildAt(i)).disableAll();
                } }
        }
        if (mainlayout1!=null){
            for (int i=0;i<mainlayout1.getChildCount();i++){
                if (mainlayout1.getChildAt(i) instanceof StickerView1){
                    ((StickerView1) mainlayout1.getChildAt(i)).disableAll();
                }
            }
        }
    }

    /**
     * The first loop is limited to StickerImageView2 children, so other StickerView1 subclasses in
     * mainlayout keep their handles.
     */
    public void disableanotherall() {
        if (mainlayout!=null){
            for (int i=0;i<mainlayout.getChildCount();i++){
                if (this.mainlayout.getChildAt(i) instanceof StickerImageView2){
                    ((StickerImageView2)this.mainlayout.getChildAt(i)).disableAll();
                } }
        }
        if (mainlayout1!=null){
            for (int i=0;i<mainlayout1.getChildCount();i++){
                if (mainlayout1.getChildAt(i) instanceof StickerView1){
                    ((StickerView1) mainlayout1.getChildAt(i)).disableAll();
                }
            }
        }
    }

    /**
     * Same pattern, with the first loop matching StickerTextView children.
     */
    public void disableanotherall_text() {

        if (mainlayout!=null){
            for (int i=0;i<mainlayout.getChildCount();i++){
                if (this.mainlayout.getChildAt(i) instanceof StickerTextView){
                    ((StickerTextView)this.mainlayout.getChildAt(i)).disableAll();
                } }
        }
        if (mainlayout1!=null){
            for (int i=0;i<mainlayout1.getChildCount();i++){
                if (mainlayout1.getChildAt(i) instanceof StickerView1){
                    ((StickerView1) mainlayout1.getChildAt(i)).disableAll();
                }
            }
        }

    }
}
