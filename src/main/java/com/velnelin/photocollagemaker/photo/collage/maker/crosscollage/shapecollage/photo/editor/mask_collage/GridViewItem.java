/*
 * GridView that passes its width measure spec as the height spec too, so the height is bounded by
 * the width.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewItem extends GridView {
    public GridViewItem(Context context) {
        super(context);
    }

    public GridViewItem (Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: an EXACTLY 600px width spec also gives an EXACTLY 600px height spec, whatever
     * height the layout asked for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for the height as well
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
