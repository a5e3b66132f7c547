package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for HistoryFragment: reloads the history as a user refresh.
 */
public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HistoryFragment fragment;

    public HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadHistory(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
