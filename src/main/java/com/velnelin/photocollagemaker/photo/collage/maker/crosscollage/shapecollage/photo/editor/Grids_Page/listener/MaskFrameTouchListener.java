/*
 * Subclass that passes its five constructor arguments straight to FrameTouchListener and overrides
 * nothing, so it behaves exactly like its parent and adds no state of its own.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener;

import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.SuperFragment;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.interfaces.OnFrameDoubleTapListener;

/**
 * The grid fragment's touch listener for a cell; it handles gestures as FrameTouchListener does.
 */
public class MaskFrameTouchListener extends FrameTouchListener {

    public MaskFrameTouchListener(int position, SuperFragment fragment, SuperFragment.ScaleGestureListener listener,
                                  ImageView frame, OnFrameDoubleTapListener doubleTapListener) {
        super(position, fragment, listener, frame, doubleTapListener);
    }
}
