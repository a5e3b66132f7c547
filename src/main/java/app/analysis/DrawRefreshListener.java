/*
 * Handles DrawFragment's pull-to-refresh by rolling new balls through refreshBalls.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler for DrawFragment: rolls new balls.
 */
public final class DrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DrawFragment fragment;

    public DrawRefreshListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshBalls();
        // The spinner is turned off as soon as refreshBalls returns, so it does not wait for any
        // later work.
        fragment.refreshLayout.setRefreshing(false);
    }
}
