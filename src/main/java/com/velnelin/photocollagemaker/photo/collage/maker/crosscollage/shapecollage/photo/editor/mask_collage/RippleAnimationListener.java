/*
 * Callback interface with a single no-argument method for the ripple animation's end.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

public interface RippleAnimationListener {
    void onRippleAnimationEnd();
}
