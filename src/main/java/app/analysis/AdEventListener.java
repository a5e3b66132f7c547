/*
 * Ad listener whose constructor ignores the fragment it receives and whose two load callbacks do
 * nothing.
 */
package app.analysis;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdEventListener extends AdListener {

    public AdEventListener(LatestFragment fragment) {}

    @Override
    public void onAdFailedToLoad(LoadAdError error) { }

    @Override
    public void onAdLoaded() { }

}
