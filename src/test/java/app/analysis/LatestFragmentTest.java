/*
 * Opens the latest-draw screen on feeds of two draws and checks the draw number, the date with its
 * weekday, the prize table, the ball row and the disclaimer. It also checks how a draw without
 * prize data is laid out, and the refresh and failure paths: a refresh that ends after the screen
 * is left, a server with no draws and a missing network. Prize data is passed to draws as text,
 * and an empty text stands for a draw whose prizes are not yet out.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.wingchan.tw3star.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LatestFragmentTest extends AppScreens {
    /**
     * Winners and prize pairs for the 1st to 4th prizes, after a leading comma: the 1st row
     * expects 5 and 5000, and the 4th row a prize of 50.
     */
    private static final String PRIZES = ",5,5000,10,1000,20,200,30,50";

    private static String text(TableLayout table, int row, int column) {
        // Reads the text of one cell; row 0 is the header row.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheNewestDrawWithItsPrizesBallsAndDisclaimer() throws Exception {
        MainActivity activity = open(draws(2, PRIZES), R.id.menu_latest);
        // The newer of the two draws is shown, with the weekday added to its date in parentheses.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvDrawNo)).getText().toString());
        assertEquals("2026/01/02 (Friday)", ((TextView) activity.findViewById(R.id.tvDrawDate)).getText().toString());
        TableLayout prizes = activity.findViewById(R.id.prizeTable);
        // A header row and one row for each of the four prizes.
        assertEquals(5, prizes.getChildCount());
        assertEquals("Prize", text(prizes, 0, 0));
        assertEquals("1st", text(prizes, 1, 0));
        assertEquals("5", text(prizes, 1, 1));
        assertEquals("5000", text(prizes, 1, 2));
        assertEquals("50", text(prizes, 4, 2));
        TableLayout balls = activity.findViewById(R.id.tlBallResult);
        // One ball cell for each of the three positions.
        assertEquals(3, ((TableRow) balls.getChildAt(0)).getChildCount());
        assertEquals(activity.getString(R.string.disclaimer), ((TextView) activity.findViewById(R.id.tvNotices)).getText().toString());

        pullToRefresh(activity);
        assertEquals(activity.getString(R.string.msg_refreshdone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDrawWithoutPrizeDataShowsNotYetAvailableAcrossTheRow() throws Exception {
        MainActivity activity = open(draws(2, ""), R.id.menu_latest);
        TableLayout prizes = activity.findViewById(R.id.prizeTable);
        assertEquals(5, prizes.getChildCount());
        TableRow second = (TableRow) prizes.getChildAt(2);
        // Without prizes, the 2nd prize row has only its label and one message cell spanning the
        // two value columns.
        assertEquals(2, second.getChildCount());
        assertEquals(activity.getString(R.string.msg_notyetavailable), text(prizes, 2, 1));
        assertEquals(2, ((TableRow.LayoutParams) second.getChildAt(1).getLayoutParams()).span);
        // The text is laid out across the Winners and Prize-per-winner columns, not in a 0 px column.
        assertTrue(second.getChildAt(1).getWidth() >= prizes.getWidth() / 2);
        // The 1st prize row's winners cell stays empty rather than holding the message.
        assertEquals("", text(prizes, 1, 1));
        assertFalse(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void aRefreshFinishingAfterTheViewIsGoneIsDroppedAndTheScreenLoadsOnReturn() throws Exception {
        MainActivity activity = open(draws(2, PRIZES), R.id.menu_latest);
        LatestFragment latest = (LatestFragment) screen(activity);
        // Started directly so that fetchThread is still running when the test leaves the screen.
        latest.fetchResults(true);
        leaveWhileLoading(activity, latest.fetchThread);
        assertEquals(0, ShadowToast.shownToastCount());

        // Going back to the screen must load it again; the draw number shows once loading ends.
        activity.getSupportFragmentManager().popBackStackImmediate();
        Start.waitForLoad(activity);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvDrawNo)).getText().toString());
    }

    @Test
    public void aServerWithNoDrawsShowsNoData() throws Exception {
        // An empty CSV gives no draw at all, which the screen reports with the no-data toast.
        MainActivity activity = open("", R.id.menu_latest);
        assertEquals(activity.getString(R.string.msg_no_data_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsTheErrorDialog() throws Exception {
        disconnect();
        assertErrorDialogClosesOnOk(open(draws(2, PRIZES), R.id.menu_latest));
    }
}
