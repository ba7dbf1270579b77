package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

import android.content.Context;

public class ImageUtils {

    private ImageUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
