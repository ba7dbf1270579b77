/*
 * Adds nothing to StickerView except a static MainLayout_touch that every text sticker in the
 * process shares; it stays null until something assigns it.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text;

import android.content.Context;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker.MainLayout_touch;

/**
 * A text sticker. main is the layout whose text stickers lose their handles when another sticker
 * is touched; HomeActivity sets it.
 */
public abstract class StickerTextView extends StickerView {

    public static MainLayout_touch main;

    public StickerTextView(Context context) {
        super(context);
    }
}
