package app.analysis;

import android.content.SharedPreferences;

import net.wingchan.tw3star.MyApp;

/**
 * Whether the ads are hidden, and since when, kept in the app's preferences.
 */
public final class AdPrefs {
    private static final AdPrefs INSTANCE = new AdPrefs();

    public static AdPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApp.instance.prefs;
    }

    public boolean isAdHidden() {
        return prefs().getBoolean("adHidden", false);
    }

    public void setAdHidden(boolean hidden) {
        prefs().edit().putBoolean("adHidden", hidden).putLong("adHiddenSince", System.currentTimeMillis()).apply();
    }

    /**
     * Whether the given hours have passed since the ads were hidden.
     */
    public boolean isExpired(long hours) {
        return System.currentTimeMillis() - prefs().getLong("adHiddenSince", 0) >= hours * 3_600_000L;
    }
}
