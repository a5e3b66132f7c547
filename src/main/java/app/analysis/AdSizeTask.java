package app.analysis;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.wingchan.tw3star.MyApp;

/**
 * Puts the banner into LatestFragment's container and loads it, but only while the fragment still
 * has an activity.
 */
public final class AdSizeTask implements Runnable {

    public final LatestFragment fragment;

    public AdSizeTask(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            fragment.adView.setAdListener(new AdEventListener(fragment));
            load(fragment.app, fragment.adViewContainer, fragment.adView);
        }
    }

    /**
     * Puts a screen's banner into its container and loads it.
     */
    public static void load(MyApp app, FrameLayout adViewContainer, AdView adView) {
        // Emptying the container first keeps a single banner in it; a view that already has a
        // parent cannot be added again.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = app.getAdSize();
        // The size is applied before the request is passed to loadAd.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
}
