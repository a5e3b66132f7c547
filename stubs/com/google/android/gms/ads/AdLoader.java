/*
 * Stand-in for the ads SDK's native ad loader. Ads are not served here: loading fetches nothing
 * and hands the listener a native ad whose headline is the ad unit id and whose other assets are
 * empty.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onNativeAdLoaded(new HeadlineAd(adUnitId));
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, listener);
        }
    }

    /** The loaded native ad: a headline and no other asset. */
    private static final class HeadlineAd extends NativeAd {
        private String headline;

        HeadlineAd(String headline) {
            this.headline = headline;
        }

        @Override
        public void destroy() {
            headline = null;
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public String getBody() {
            return null;
        }

        @Override
        public String getCallToAction() {
            return null;
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }
    }
}
