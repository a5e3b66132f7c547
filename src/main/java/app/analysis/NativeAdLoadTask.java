package app.analysis;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import net.wingchan.tw3star.R;

/**
 * Requests a native ad for LatestFragment, shown by NativeAdLoadedListener, while the fragment has
 * an activity.
 */
public final class NativeAdLoadTask implements Runnable {

    public final LatestFragment fragment;

    public NativeAdLoadTask(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            new AdLoader.Builder(fragment.activity, fragment.getString(R.string.AdMob_latest_ID))
                    .forNativeAd(new NativeAdLoadedListener(fragment))
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }
}
