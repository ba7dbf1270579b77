/*
 * Holds a single ad reference: setUnifiedNativeAd replaces any earlier one, and onAdLoaded has an
 * empty body, so calling it changes nothing.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Holds one native ad that the splash screen loaded.
 */
public class NativeAds {

    private UnifiedNativeAd unifiedNativeAd;

    public NativeAds() {
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Called once the ad is set; nothing here waits for it.
     */
    public void onAdLoaded() {
    }
}
