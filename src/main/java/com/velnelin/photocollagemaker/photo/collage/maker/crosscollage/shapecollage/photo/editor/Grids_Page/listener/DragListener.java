/*
 * Swaps the photos of two collage cells when one is dragged onto the other, and outlines the
 * target while a drag hovers over it. The dragged cell travels as the drag's local state, and the
 * cell given to the constructor receives the drop.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener;

import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class DragListener implements View.OnDragListener {
    @SuppressWarnings("deprecation")
    private Drawable normalShape;

    /**
     * The cell this listener is attached to; it receives the dragged photo.
     */
    private final ImageView frame;
    public DragListener(ImageView frame1) {
        this.frame = frame1;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            // Highlights the cell under the finger so the user sees where the drop will land.
            case DragEvent.ACTION_DRAG_ENTERED:
                v.setBackgroundResource(R.drawable.shape_droptarget);
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                v.setBackgroundDrawable(normalShape);
                break;

            case DragEvent.ACTION_DROP:

                // The drag must have been started with an ImageView as its local state, or this
                // cast throws.
                ImageView localstate = (ImageView) event.getLocalState();
                Drawable drawable1 = frame.getDrawable();
                Drawable drawable2 = localstate.getDrawable();

                // Both drawables are read before either is set, so the swap loses neither image.
                // Each cell then fills itself with its new photo as a freshly loaded one does.
                localstate.setImageDrawable(drawable1);
                frame.setImageDrawable(drawable2);
                localstate.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                v.setBackgroundDrawable(normalShape);

            default:
                break;
        }

        // Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving
        // the rest of the drag and accepts the drop.
        return true;
    }
}
