// Stand-in for the Google Mobile Ads SDK, which is a service that is not rebuilt here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private AdLoader() {
    }

    public void loadAd(AdRequest request) {
    }

    public void loadAds(AdRequest request, int count) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        /**
         * Drops the listener, so onAdFailedToLoad never fires, unlike the SDK.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
