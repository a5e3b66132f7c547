package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback that reloads the data of a {@link HotCoolFragment}.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HotCoolFragment fragment;

    public RefreshListener(HotCoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Passing true marks this load as a user refresh. The swipe spinner is hidden right after
        // the load starts.
        fragment.loadData(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
