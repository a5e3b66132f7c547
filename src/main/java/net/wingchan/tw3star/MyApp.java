package net.wingchan.tw3star;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The application: its preferences and the helpers that the screens share.
 */
public class MyApp extends Application {
    public static MyApp instance;
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("tw3star", MODE_PRIVATE);
    }

    /**
     * The weekday of a draw date such as 2024/01/15, or null when the date can't be read.
     */
    public String getWeekdayName(String drawDate) {
        if (drawDate == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        format.setLenient(false);
        try {
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(format.parse(drawDate));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A scale factor from integers.xml, a percentage, applied to the screen height: pixels.
     */
    public int getScaledHeight(int scaleFactor) {
        return getResources().getDisplayMetrics().heightPixels * scaleFactor / 100;
    }

    /**
     * The ball edge in pixels; with fitRow it is kept within a sixth of the screen width, so that a
     * row of balls and labels fits.
     */
    public int getBallSize(int scaledHeight, boolean fitRow) {
        int widthLimit = getResources().getDisplayMetrics().widthPixels / 6;
        return fitRow ? Math.min(scaledHeight, widthLimit) : scaledHeight;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The Authorization header: an HMAC-SHA256 of the request date with the key, in Base64.
     */
    public String signRequest(String key, String requestDate) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] signature = mac.doFinal(requestDate.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request date as an HTTP date in GMT, sent as x-date and signed.
     */
    public String getRequestDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * A feed URL with its https://host replaced by the "server" preference when that is set.
     */
    public String serverUrl(String url) {
        String server = prefs.getString("server", null);
        return server == null ? url : server + url.substring(url.indexOf('/', "https://".length()));
    }

    public String getDisclaimerText() {
        return getString(R.string.disclaimer);
    }

    /**
     * A banner as wide as the screen.
     */
    public AdSize getAdSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new AdSize((int) (metrics.widthPixels / metrics.density), 50);
    }
}
