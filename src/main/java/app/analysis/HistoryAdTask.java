package app.analysis;

/**
 * Puts the banner into HistoryFragment's container and loads it, while the fragment has an activity.
 */
public final class HistoryAdTask implements Runnable {

    public final HistoryFragment fragment;

    public HistoryAdTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            AdSizeTask.load(fragment.app, fragment.adContainer, fragment.adView);
        }
    }
}
