package app.analysis;

import c.b.b.b.a.e_2;
import c.b.b.b.a.f_2;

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
            new e_2(fragment.getString(R.string.AdMob_latest_ID), ad -> {
                if (fragment.nativeAd != null) fragment.nativeAd.a();
                if (fragment.container == null || fragment.activity == null) return;
                fragment.nativeAd = ad;
                NativeAdLoadedListener.show(fragment.activity, fragment.container, fragment.nativeAdContainer, ad);
            }).b(new f_2(new f_2.a_2()));
        }
    }
}
