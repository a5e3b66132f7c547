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

import c.b.b.b.f.a.c50;

import com.google.android.gms.ads.nativead.NativeAdView;

import net.wingchan.tw3star.R;

/**
 * Holds the fragment so each loaded ad replaces the one stored in fragment.nativeAd and is shown
 * in its native ad container.
 */
public final class NativeAdLoadedListener implements c.b.b.b.a.c0.b_2.c_2 {

    public final LatestFragment fragment;

    public NativeAdLoadedListener(LatestFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * 生成原生广告的视图
     */
    @Override
    public final void a(c.b.b.b.a.c0.b_2 ad) {
        // This runs before the early returns below, so the previous ad's a() is called even when
        // the new ad is then not kept.
        if (this.fragment.nativeAd != null) {
            this.fragment.nativeAd.a();
        }

        if (this.fragment.container == null) {
            return;
        }

        if (this.fragment.activity == null) {
            return;
        }

        // The ad is stored only after both fragment checks pass.
        this.fragment.nativeAd = ad;
        show(fragment.activity, fragment.container, fragment.nativeAdContainer, ad);
    }

    /**
     * Builds the native ad's view and puts it into the screen's native ad container.
     */
    public static void show(Activity activity, ViewGroup container, FrameLayout nativeAdContainer, c.b.b.b.a.c0.b_2 ad) {
        NativeAdView nativeView = null;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If the inflater lookup returns null, nativeView stays null and nothing is added to the
        // container, though the ad is already stored.
        if (inflater != null && activity != null) {
            nativeView = (NativeAdView) inflater.inflate(R.layout.ads_native_latest_layout, container, false);
            // Each asset view must be registered here before its getter is used below; an id
            // missing from the layout leaves that getter returning null.
            nativeView.setHeadlineView(nativeView.findViewById(R.id.ad_headline));
            nativeView.setBodyView(nativeView.findViewById(R.id.ad_body));
            nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
            nativeView.setIconView(nativeView.findViewById(R.id.ad_app_icon));
            nativeView.setStarRatingView(nativeView.findViewById(R.id.ad_stars));
            nativeView.setAdvertiserView(nativeView.findViewById(R.id.ad_advertiser));
            nativeView.setPriceView(nativeView.findViewById(R.id.ad_price));
            nativeView.setStoreView(nativeView.findViewById(R.id.ad_store));

            // headline
            if (ad.e() == null) {
                // A null headline hides the view; a non-null one only sets the text and does not
                // reset visibility.
                nativeView.getHeadlineView().setVisibility(View.GONE);
            } else if (nativeView.getHeadlineView() != null) {
                ((TextView) nativeView.getHeadlineView()).setText(ad.e());
            }

            // body
            if (ad.c() == null) {
                nativeView.getBodyView().setVisibility(View.GONE);
            } else {
                nativeView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeView.getBodyView()).setText(ad.c());
            }

            // Action button
            if (ad.d() == null) {
                nativeView.getCallToActionView().setVisibility(View.GONE);
            } else {
                nativeView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeView.getCallToActionView()).setText(ad.d());
            }

            // Icon
            c50 nativeAdImpl = (c50) ad;
            // The icon is read through the c50 cast, not the ad interface; the cast throws
            // ClassCastException for any other ad type.
            if (nativeAdImpl.c_4 == null) {
                nativeView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
                nativeView.getIconView().setVisibility(View.VISIBLE);
            }

            // stars
            if (ad.g() == null) {
                nativeView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) nativeView.getStarRatingView()).setRating(ad.g().floatValue());
                // The rating is narrowed with floatValue() for the RatingBar.
                nativeView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Advertiser
            if (ad.b() == null) {
                nativeView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getAdvertiserView()).setText(ad.b());
                nativeView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Price
            if (ad.f() == null) {
                nativeView.getPriceView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getPriceView()).setText(ad.f());
                nativeView.getPriceView().setVisibility(View.VISIBLE);
            }

            // Store
            if (ad.h() == null) {
                nativeView.getStoreView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeView.getStoreView()).setText(ad.h());
                nativeView.getStoreView().setVisibility(View.VISIBLE);
            }
            // Called after every asset view is registered and filled.
            nativeView.setNativeAd(ad);
        }

        // put the native ad view into the container
        if (nativeView != null && nativeAdContainer != null) {
            // Clearing first keeps exactly one native ad in the container across repeated loads.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeView);
        }
    }
}
