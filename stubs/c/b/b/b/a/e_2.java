/*
 * Stand-in for the ads SDK's native ad loader. Ads are not served here: loading fetches nothing
 * and hands the listener a native ad whose headline is the ad unit id and whose other assets are
 * empty.
 */
package c.b.b.b.a;

import c.b.b.b.a.c0.b_2;
import c.b.b.b.f.a.c50;

public final class e_2 {
    private final String adUnitId;
    private final b_2.c_2 listener;

    public e_2(String adUnitId, b_2.c_2 listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Loads one native ad. */
    public void b(f_2 request) {
        listener.a(new c50(adUnitId));
    }
}
