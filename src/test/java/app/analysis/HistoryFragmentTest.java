/*
 * Opens the History screen on generated draws and checks the table's size, order, labels and ball
 * images, the refresh toast, a refresh that finishes after the view is gone, descending order, and
 * the 200-draw request while ads are hidden.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryFragmentTest extends AppScreens {

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvHistoryTitle)).getText().toString();
    }

    private static TableLayout table(MainActivity activity) {
        return activity.findViewById(R.id.historyTable);
    }

    /**
     * Column 0 of a row holds the draw number and its date with the weekday.
     */
    private static String label(TableLayout table, int row) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void listsTheLast100DrawsOneRowEachOldestFirst() throws Exception {
        // With 120 draws the last 100 are draws 21 to 120; ascending order puts draw 21 first, and
        // 2026/01/01 being a Thursday makes 2026/01/21 a Wednesday.
        MainActivity activity = open(draws(120, ""), R.id.menu_history);
        assertEquals("Last 100 draws", title(activity));
        TableLayout table = table(activity);
        assertEquals(100, table.getChildCount());
        assertEquals("No. 21\n2026/01/21 (Wednesday)", label(table, 0));
        TableRow row = (TableRow) table.getChildAt(0);
        assertEquals(4, row.getChildCount());
        // Draw 21 has the balls 1, 2, 0.
        HistoryFragment history = (HistoryFragment) screen(activity);
        // From draws(), draw 21 gives ball1 = 21 % 10 = 1, ball2 = 21 / 10 % 10 = 2 and ball3 = 21
        // / 100 % 10 = 0, shown in columns 1 to 3 as the digit drawables.
        assertEquals(history.ballDrawables.get(1), ((ImageView) row.getChildAt(1)).getDrawable());
        assertEquals(history.ballDrawables.get(2), ((ImageView) row.getChildAt(2)).getDrawable());
        assertEquals(history.ballDrawables.get(0), ((ImageView) row.getChildAt(3)).getDrawable());

        pullToRefresh(activity);
        assertEquals(activity.getString(R.string.msg_refreshdone), ShadowToast.getTextOfLatestToast());
        // The refresh rebuilds the table rather than appending to it, so it still has 100 rows.
        assertEquals(100, table.getChildCount());
    }

    @Test
    public void aRefreshFinishingAfterTheViewIsGoneIsDropped() throws Exception {
        MainActivity activity = open(draws(3, ""), R.id.menu_history);
        HistoryFragment history = (HistoryFragment) screen(activity);
        // The user refresh starts downloadThread; leaving destroys the view before the result
        // arrives, and no toast shows that the result was dropped.
        history.loadHistory(true);
        leaveWhileLoading(activity, history.downloadThread);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void descendingOrderPutsTheNewestDrawFirst() throws Exception {
        // This order setting is read from the default shared preferences, not from MyApp's own
        // preference file.
        PreferenceManager.getDefaultSharedPreferences(MyApp.instance).edit().putBoolean("SORTED_BY_ASCENDING", false).commit();
        MainActivity activity = open(draws(3, ""), R.id.menu_history);
        assertEquals("No. 3\n2026/01/03 (Saturday)", label(table(activity), 0));
    }

    @Test
    public void hiddenAdsAsk200DrawsUntilTheirPeriodRunsOut() throws Exception {
        // With ads hidden and a one-hour period not yet over, the screen asks for 200 draws; the
        // server holds only 150, so the table has 150 rows.
        MyApp.instance.prefs.edit().putBoolean("advHistory", true).putLong("advTimeoutHr", 1).commit();
        AdPrefs.getInstance().setAdHidden(true);
        MainActivity activity = open(draws(150, ""), R.id.menu_history);
        assertEquals("Last 200 draws", title(activity));
        assertEquals(150, table(activity).getChildCount());

        BillingState.getInstance(activity).ready = true;
        // The hide period runs out: it is now shorter than the time since the ads were hidden.
        ((HistoryFragment) screen(activity)).advTimeoutHours = 0;
        // The pause and resume make the screen check the period again; once it has run out, the
        // ads come back and the screen drops to 100 draws.
        controller.pause().resume();
        Start.waitForLoad(activity);
        assertEquals("Last 100 draws", title(activity));
        assertEquals(100, table(activity).getChildCount());
        assertFalse(AdPrefs.getInstance().isAdHidden());
        // The history menu's item sorts first, and shows again.
        assertEquals(R.id.menu_hide_ads, HistoryFragment.historyMenu.getItem(0).getItemId());
        assertTrue(HistoryFragment.historyMenu.getItem(0).isVisible());
    }
}
