/*
 * Stand-in for the app's in-app billing client. No billing service can be reached here, so it is
 * never ready by itself; only a test's own call sets ready.
 */
package app.analysis;

import android.app.Activity;

public final class BillingState {
    private static final BillingState INSTANCE = new BillingState();

    public boolean ready;

    public static BillingState getInstance(Activity activity) {
        return INSTANCE;
    }
}
