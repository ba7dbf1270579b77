/*
 * Passes its Context straight to StickerView1 and adds no behaviour, giving text stickers an
 * abstract base of their own.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text;

import android.content.Context;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker.StickerView1;

/**
 * A movable text sticker; its handles come from StickerView1.
 */
public abstract class StickerView extends StickerView1 {

    public StickerView(Context context) {
        super(context);
    }
}
