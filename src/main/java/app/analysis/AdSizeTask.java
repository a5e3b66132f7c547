package app.analysis;

import c.b.b.b.a.f_2;
import c.b.b.b.a.g_2;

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
            // Emptying the container first keeps a single banner in it; a view that already has a
            // parent cannot be added again.
            fragment.adViewContainer.removeAllViews();
            fragment.adViewContainer.addView(fragment.adView);
            final f_2 ar = new f_2(new f_2.a_2());
            g_2 adSize = fragment.app.getAdSize();
            // The size is applied before the request is passed to b.
            fragment.adView.setAdSize(adSize);
            fragment.adView.b(ar);
        }
    }
}
