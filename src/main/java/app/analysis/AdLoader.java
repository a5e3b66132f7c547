package app.analysis;

/**
 * Puts the banner into HotCoolFragment's container and loads it, while the fragment has an activity.
 */
public final class AdLoader implements Runnable {

    public final HotCoolFragment fragment;

    public AdLoader(HotCoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            AdSizeTask.load(fragment.app, fragment.adContainer, fragment.adView);
        }
    }
}
