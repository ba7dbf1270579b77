/*
 * Image sticker: it supplies a FIT_XY ImageView as the main view that StickerView1 frames with its
 * border and handles, and it keeps a mutable copy of the shown bitmap. The activity constructor
 * also sets the static main layout that every StickerView1 touch listener uses to hide other
 * stickers' handles.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.HomeActivity;

public class StickerImageView2 extends StickerView1 {
    /**
     * Shared by all instances and overwritten by each activity-constructor call. It must be
     * non-null before any sticker body is touched, because StickerView1's listener calls
     * disableallsticker on it.
     */
    public static MainLayout_touch main;
    public Bitmap effects;
    public Paint border_paint;
    public Bitmap frame;
    public Bitmap src;
    public ImageView iv_main;
    public Bitmap shape;
    int borderColor = Color.WHITE;


    public StickerImageView2(Context context) {
        super(context);
        createPaint();
    }

    public StickerImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        createPaint();
    }

    public StickerImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createPaint();
    }

    public StickerImageView2(HomeActivity homeActivity, MainLayout_touch mainLayout_touch) {
        super(homeActivity);
        main = mainLayout_touch;

        createPaint();
    }

    @Override
    protected View getMainView() {
        // Called from StickerView1's constructor before this class's field initializers run.
        // iv_main has no initializer, so the view made here survives, and later calls return the
        // same instance.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return iv_main;
    }

    @Override
    protected MainLayout_touch getmain() {
        return main;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // source gets a mutable ARGB_8888 copy while the ImageView shows the original bitmap, and
        // src points at that same copy. A null bitmap throws here.
        this.source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.src=this. source;
        iv_main.setImageBitmap(bitmap);
    }
    public void setImageBitmap(Bitmap bitmap, FrameLayout.LayoutParams layoutParams) {
        // Unlike the one-argument form, this leaves src unchanged.
        this.source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        iv_main.setImageBitmap(bitmap);
        setLayoutParams(layoutParams);
    }

    public void setImageResource(int i) {
        iv_main.setImageResource(i);
    }

    public void setImageDrawable(Drawable drawable, FrameLayout.LayoutParams layoutParams) {
        iv_main.setImageDrawable(drawable);
        setLayoutParams(layoutParams);
    }

    /**
     * Runs after super(), so borderColor already holds white; the result is an anti-aliased stroke
     * 15 pixels wide.
     */
    private void createPaint() {
        this.border_paint = new Paint();
        this.border_paint.setAntiAlias(true);
        this.border_paint.setStyle(Paint.Style.STROKE);
        this.border_paint.setStrokeWidth(15.0f);
        this.border_paint.setColor(this.borderColor);
    }



}
