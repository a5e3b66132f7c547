/*
 * Runs the app in Robolectric via AppScreens and checks that each screen puts exactly one loaded
 * banner in its ad container, and that Latest and Draw add a native ad only when their preference
 * is on.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppScreens {

    @Test
    public void eachScreenLoadsItsBannerInItsContainer() throws Exception {
        // Three draws are enough for every screen to load; the loop also reopens Latest after
        // starting on it.
        MainActivity activity = open(draws(3, ""), R.id.menu_latest);
        for (int menuItem : new int[]{R.id.menu_latest, R.id.menu_history, R.id.menu_hotcool, R.id.menu_draw}) {
            select(activity, menuItem);
            ViewGroup container = activity.findViewById(R.id.ad_view_container);
            // One child shows the banner is added once per screen, not once per visit.
            assertEquals(1, container.getChildCount());
            // The banner stand-in shows a placeholder once it has loaded.
            assertEquals(1, ((AdView) container.getChildAt(0)).getChildCount());
        }
        // The "draw" preference is off: no native ad.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.nativeAd_view_container)).getChildCount());
    }

    private static void assertNativeAdShown(MainActivity activity) {
        ViewGroup container = activity.findViewById(R.id.nativeAd_view_container);
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        TextView headline = (TextView) ad.getHeadlineView();
        assertEquals(View.VISIBLE, headline.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AdMob_latest_ID), headline.getText().toString());
        for (View empty : new View[]{ad.getBodyView(), ad.getCallToActionView(), ad.getIconView(),
                ad.getStarRatingView(), ad.getAdvertiserView(), ad.getPriceView(), ad.getStoreView()}) {
            assertEquals(View.GONE, empty.getVisibility());
        }
    }

    @Test
    public void latestAndDrawShowANativeAdWhenTheirPreferenceIsOn() throws Exception {
        MyApp.instance.prefs.edit().putBoolean("latest", true).putBoolean("draw", true).commit();
        MainActivity activity = open(draws(3, ""), R.id.menu_latest);
        assertNativeAdShown(activity);
        select(activity, R.id.menu_draw);
        assertNativeAdShown(activity);
        // The Draw screen keeps the ad in nativeAd, which NativeAdLoader's callback sets only
        // while the fragment still has a container and an activity.
        assertTrue(((DrawFragment) screen(activity)).nativeAd != null);
    }
}
