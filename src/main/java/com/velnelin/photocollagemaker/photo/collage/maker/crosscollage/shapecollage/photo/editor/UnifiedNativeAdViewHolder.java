/*
 * RecyclerView holder that finds the parts of the native ad layout once and registers each one
 * with its UnifiedNativeAdView, so the ad view knows which child shows the headline, body, icon
 * and so on.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A list row that shows one native ad (layout ad_unified), with each part of the ad registered
 * with the ad view.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The cast needs ad_view to be a UnifiedNativeAdView. The lookups run once per holder, so
        // a recycled row reuses them.
        adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
