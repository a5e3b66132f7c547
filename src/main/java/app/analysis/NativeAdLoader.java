package app.analysis;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import net.wingchan.tw3star.R;

/**
 * Requests a native ad for DrawFragment and shows it in its native ad container, while the
 * fragment has an activity; each loaded ad replaces the one kept in fragment.nativeAd.
 */
public final class NativeAdLoader implements Runnable {

    public final DrawFragment fragment;

    public NativeAdLoader(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            new AdLoader.Builder(fragment.activity, fragment.getString(R.string.AdMob_latest_ID))
                    .forNativeAd(ad -> {
                        if (fragment.nativeAd != null) fragment.nativeAd.destroy();
                        if (fragment.container == null || fragment.activity == null) return;
                        fragment.nativeAd = ad;
                        NativeAdLoadedListener.show(fragment.activity, fragment.container, fragment.nativeAdContainer, ad);
                    })
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }
}
