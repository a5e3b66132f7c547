package app.analysis;

import c.b.b.b.a.e_2;
import c.b.b.b.a.f_2;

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
            new e_2(fragment.getString(R.string.AdMob_latest_ID), new NativeAdLoadedListener(fragment)).b(new f_2(new f_2.a_2()));
        }
    }
}
