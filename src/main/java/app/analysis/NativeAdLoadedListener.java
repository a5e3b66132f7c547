/*
 * Receives each loaded native ad for LatestFragment, destroys the ad the fragment held before, and
 * keeps and shows the new one only while the fragment still has its container and activity. show()
 * inflates the native ad layout, registers the headline, body, call-to-action, icon, rating,
 * advertiser, price and store views with the NativeAdView, fills or hides each one from the ad,
 * binds the ad, and then replaces whatever the native ad container held. The kept ad is stored on
 * the fragment, and the fragment's onDestroy destroys it.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.wingchan.tw3star.R;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    /**
     * The fragment whose nativeAd, container, activity and nativeAdContainer fields are read and
     * written on each load.
     */
    public final LatestFragment fragment;

    public NativeAdLoadedListener(LatestFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * 生成原生广告的视图
     */
    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // This runs before the early returns below, so the previous ad's destroy() is called even
        // when the new ad is then not kept.
        if (this.fragment.nativeAd != null) {
            this.fragment.nativeAd.destroy();
        }

        // show() needs both container and activity; if either is missing, the new ad is neither
        // kept nor shown.
        if (this.fragment.container == null) {
            return;
        }

        if (this.fragment.activity == null) {
            return;
        }

        // Kept on the fragment so that the next load or onDestroy can destroy it.
        this.fragment.nativeAd = ad;
        // If the fragment's nativeAdContainer is null, show() still builds the view but adds it
        // nowhere.
        show(fragment.activity, fragment.container, fragment.nativeAdContainer, ad);
    }

    /**
     * Builds the native ad's view and puts it into the screen's native ad container.
     */
    public static void show(Activity activity, ViewGroup container, FrameLayout nativeAdContainer, NativeAd ad) {
        NativeAdView nativeView = null;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null && activity != null) {
            // Inflated without attaching; the view is added to nativeAdContainer at the end.
            nativeView = (NativeAdView) inflater.inflate(R.layout.ads_native_latest_layout, container, false);
            // Each asset view is registered before setNativeAd is called, so the ad SDK knows
            // which view shows which asset.
            nativeView.setHeadlineView(nativeView.findViewById(R.id.ad_headline));
            nativeView.setBodyView(nativeView.findViewById(R.id.ad_body));
            nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
            nativeView.setIconView(nativeView.findViewById(R.id.ad_app_icon));
            nativeView.setStarRatingView(nativeView.findViewById(R.id.ad_stars));
            nativeView.setAdvertiserView(nativeView.findViewById(R.id.ad_advertiser));
            nativeView.setPriceView(nativeView.findViewById(R.id.ad_price));
            nativeView.setStoreView(nativeView.findViewById(R.id.ad_store));

            // headline
            if (ad.getHeadline() == null) {
                // Each asset follows the same rule: hidden with GONE when the ad lacks it,
                // otherwise filled and made visible. The headline branch, however, only fills the
                // text when its view exists and leaves its visibility unchanged.
                nativeView.getHeadlineView().setVisibility(View.GONE);
            } else if (nativeView.getHeadlineView() != null) {
                ((TextView) nativeView.getHeadlineView()).setText(ad.getHeadline());
            }

            // body
            if (ad.getBody() == null) {
                nativeView.getBodyView().setVisibility(View.GONE);
            } else {
                nativeView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeView.getBodyView()).setText(ad.getBody());
            }

            // Action button
            if (ad.getCallToAction() == null) {
                nativeView.getCallToActionView().setVisibility(View.GONE);
            } else {
                nativeView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
            }

            // Icon
            if (ad.getIcon() == null) {
                nativeView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                nativeView.getIconView().setVisibility(View.VISIBLE);
            }

            // stars
            if (ad.getStarRating() == null) {
                nativeView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) nativeView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                nativeView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Advertiser
            if (ad.getAdvertiser() == null) {
                nativeView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getAdvertiserView()).setText(ad.getAdvertiser());
                nativeView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Price
            if (ad.getPrice() == null) {
                nativeView.getPriceView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getPriceView()).setText(ad.getPrice());
                nativeView.getPriceView().setVisibility(View.VISIBLE);
            }

            // Store
            if (ad.getStore() == null) {
                nativeView.getStoreView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getStoreView()).setText(ad.getStore());
                nativeView.getStoreView().setVisibility(View.VISIBLE);
            }
            // Called after every asset is set, binding this ad to the view.
            nativeView.setNativeAd(ad);
        }

        // put the native ad view into the container
        if (nativeView != null && nativeAdContainer != null) {
            // The old content is removed first, so the container holds at most one native ad view
            // at a time.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeView);
        }
    }
}
