package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker: its picture fills the box; it can be tinted, moved, scaled, turned and
 * deleted.
 */
public class ResizableStickerView extends StickerFrame {

    private final ImageView imageView;
    private float maxWidth = Float.MAX_VALUE, maxHeight = Float.MAX_VALUE;

    public ResizableStickerView(Context context) {
        this(context, new ImageView(context));
    }

    private ResizableStickerView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        setCallbacks(listener);
    }

    /**
     * The largest size a sticker may be given, as the screen allows.
     */
    public void optimizeScreen(float width, float height) {
        maxWidth = width;
        maxHeight = height;
    }

    /**
     * The size of the layout the sticker is placed in; a sticker is kept no larger than it.
     */
    public void setMainLayoutWH(float width, float height) {
        if (width > 0 && height > 0) {
            maxWidth = Math.min(maxWidth, width);
            maxHeight = Math.min(maxHeight, height);
        }
    }

    public void setComponentInfo(ComponentInfo info) {
        imageView.setImageBitmap(info.getBITMAP());
        imageView.setImageAlpha(info.getSTC_OPACITY());
        place(info.getPOS_X(), info.getPOS_Y(), (int) Math.min(info.getWIDTH(), maxWidth),
                (int) Math.min(info.getHEIGHT(), maxHeight), info.getROTATION());
    }

    /**
     * Tints the picture where it is not transparent.
     */
    public void setColor(int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public boolean getBorderVisbilty() {
        return isBorderShown();
    }

    public interface TouchEventListener extends Callbacks {
        void onEdit(View v, Uri filePath);
    }
}
