package app.analysis;

import android.widget.FrameLayout;

import c.b.b.b.a.f_2;
import c.b.b.b.a.g_2;
import c.b.b.b.a.i_2;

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
    public static void load(MyApp app, FrameLayout adViewContainer, i_2 adView) {
        // Emptying the container first keeps a single banner in it; a view that already has a
        // parent cannot be added again.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        final f_2 ar = new f_2(new f_2.a_2());
        g_2 adSize = app.getAdSize();
        // The size is applied before the request is passed to b.
        adView.setAdSize(adSize);
        adView.b(ar);
    }
}
