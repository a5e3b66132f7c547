package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for LatestFragment.
 */
public final class BannerRefreshListener implements SwipeRefreshLayout.h_2 {

    public final LatestFragment fragment;

    public BannerRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.fetchResults(true);
        // The spinner is cleared as soon as fetchResults returns, whether or not the fetch has
        // finished by then.
        fragment.refreshLayout.setRefreshing(false);
    }
}
