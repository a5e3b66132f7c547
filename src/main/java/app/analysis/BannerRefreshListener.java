/*
 * Handles a pull-to-refresh on the latest-results screen by calling fetchResults(true) on its
 * fragment, then switches the refresh spinner off at once.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BannerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LatestFragment fragment;

    public BannerRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.fetchResults(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
