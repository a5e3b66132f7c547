package app.analysis;

/**
 * Puts the banner into DrawFragment's container and loads it, while the fragment has an activity.
 */
public final class BannerAdLoader implements Runnable {

    public final DrawFragment fragment;

    public BannerAdLoader(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            AdSizeTask.load(fragment.app, fragment.adContainer, fragment.adView);
        }
    }
}
