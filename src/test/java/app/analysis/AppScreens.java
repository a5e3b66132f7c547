package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.LocalDate;

import net.wingchan.tw3star.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import restserver.ResultsServer;

/**
 * Opens the app's screens as MainActivity joins them, on the results server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {
    HttpServer server;
    ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        BillingState.getInstance(null).ready = false;
        HistoryFragment.advTimedOut = false;
        HistoryFragment.historyMenu = null;
    }

    /** Launches the app on a server of the CSV draws, opens the menu item's screen and lets it load. */
    MainActivity open(String csv, int menuItem) throws Exception {
        server = ResultsServer.start(csv);
        Start.serveFrom(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Start.waitForLoad(activity);
        if (menuItem != R.id.menu_latest) {
            select(activity, menuItem);
        }
        return activity;
    }

    /** Selects the options menu item and lets its screen load. */
    static void select(MainActivity activity, int menuItem) throws InterruptedException {
        shadowOf(activity).clickMenuItem(menuItem);
        Start.waitForLoad(activity);
    }

    static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Pulls the screen down, as a user's swipe calls its SwipeRefreshLayout's listener. */
    static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Start.waitForLoad(activity);
    }

    /**
     * Opens Draw over the screen and keeps the screen on the back stack, its view destroyed but the
     * fragment attached; then lets the screen's running download finish and reach its handler.
     */
    static void leaveWhileLoading(FragmentActivity activity, Thread download) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DrawFragment())
                .addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        download.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off the network. */
    static void disconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The screen shows the no-internet error dialog, and its OK button closes it. */
    static void assertErrorDialogClosesOnOk(Activity activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.err_no_internet), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Draws in CSV, numbered from 1, one a day from 2026/01/01; draw i's balls are its ones, tens and hundreds. */
    static String draws(int count, String prizes) {
        StringBuilder csv = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            LocalDate day = LocalDate.of(2026, 1, 1).plusDays(i - 1);
            csv.append(i).append(',').append(day.toString().replace('-', '/'))
                    .append(',').append(i % 10).append(',').append(i / 10 % 10).append(',').append(i / 100 % 10)
                    .append(prizes).append('\n');
        }
        return csv.toString();
    }
}
