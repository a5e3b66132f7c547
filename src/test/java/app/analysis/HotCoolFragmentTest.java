/*
 * Drives the hot and cool screen on a feed of two draws and checks, digit by digit, the ball and
 * count cells of each position's table, the marks on the highest counts, the average lines, and
 * that a refresh rebuilds the table once. The other tests check that a refresh ending after the
 * screen is left shows no toast, and that opening without a network shows the error dialog. The
 * static helpers walk the fixed layout of the digit table, so they must change together with how
 * the fragment builds it.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.wingchan.tw3star.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HotCoolFragmentTest extends AppScreens {

    /**
     * Each position's row layout holds its digit table as its first child.
     */
    private static TableLayout table(HotCoolFragment hotCool, int position) {
        return (TableLayout) hotCool.rowLayouts.get(position).getChildAt(0);
    }

    /**
     * Balls sit in rows 0 and 2, five digits to a row, and each ball row is followed by its counts
     * row: digit 7 gives row 7 / 5 * 2 = 2 and column 7 % 5 = 2.
     */
    private static LinearLayout ball(TableLayout table, int digit) {
        return (LinearLayout) ((TableRow) table.getChildAt(digit / 5 * 2)).getChildAt(digit % 5);
    }

    /** The open (0) or unopen (1) count of the digit. */
    private static TextView count(TableLayout table, int digit, int which) {
        // The counts row lies just under the ball row, and each of its cells is a nested table
        // whose first row holds the two counts; digit 3 gives row 1, cell 3.
        TableLayout counts = (TableLayout) ((TableRow) table.getChildAt(digit / 5 * 2 + 1)).getChildAt(digit % 5);
        return (TextView) ((TableRow) counts.getChildAt(0)).getChildAt(which);
    }

    /**
     * A null background means the count carries no mark, and a marked count has a plain color
     * background whose color is compared.
     */
    private static void assertCount(TextView count, String text, int textColor, Integer background) {
        assertEquals(text, count.getText().toString());
        assertEquals(textColor, count.getCurrentTextColor());
        if (background == null) {
            assertNull(count.getBackground());
        } else {
            assertEquals((int) background, ((ColorDrawable) count.getBackground()).getColor());
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachPositionsDigitsWithTheirCountsMarksAndAverages() throws Exception {
        // Draw 1 gave 1,2,3 and draw 2 gave 1,5,9, so in the hundreds 1 came out twice and no
        // other digit came out, while in the tens 2 and 5 came out once each.
        MainActivity activity = open("1,2026/12/14,1,2,3\n2,2026/12/15,1,5,9\n", R.id.menu_hotcool);
        HotCoolFragment hotCool = (HotCoolFragment) screen(activity);
        for (int position = 0; position < 3; position++) {
            TableLayout table = table(hotCool, position);
            // Four rows of five cells each: two ball rows, each with its counts row.
            assertEquals(4, table.getChildCount());
            for (int row = 0; row < 4; row++) {
                assertEquals(5, ((TableRow) table.getChildAt(row)).getChildCount());
            }
        }
        int red = activity.getColor(R.color.redTextColor);
        int blue = activity.getColor(R.color.blueTextColor);
        int current = activity.getColor(R.color.curBallColor);

        TableLayout hundreds = table(hotCool, 0);
        // 1 came out in both draws: the most open, and in the newest draw.
        assertEquals(hotCool.ballDrawables.get(0).get(1), ((ImageView) ball(hundreds, 1).getChildAt(0)).getDrawable());
        assertEquals(current, ((ColorDrawable) ball(hundreds, 1).getBackground()).getColor());
        // The position's highest open count, 2, gets white text on red, while the unmarked unopen
        // count keeps blue text and no background.
        assertCount(count(hundreds, 1, 0), "2", Color.WHITE, red);
        assertCount(count(hundreds, 1, 1), "0", blue, null);
        // 0 never came out: unopen for the whole window, the most.
        assertNull(ball(hundreds, 0).getBackground());
        assertCount(count(hundreds, 0, 0), "0", red, null);
        // Unopen counts top out at 2, the number of draws, so digit 0's unopen count is marked
        // with white text on blue.
        assertCount(count(hundreds, 0, 1), "2", Color.WHITE, blue);

        TableLayout tens = table(hotCool, 1);
        // In the tens, 2 came out only in the older draw, one draw ago; unopen 1 is below the
        // highest, 2, so it is not marked.
        assertCount(count(tens, 2, 1), "1", blue, null);
        // 5 is the tens digit of the newest draw, so its ball carries the current-draw color,
        // while 2 has no background.
        assertEquals(current, ((ColorDrawable) ball(tens, 5).getBackground()).getColor());
        assertNull(ball(tens, 2).getBackground());

        // The average lines are compared as whole strings, so they follow the wording of the text
        // resources.
        assertEquals("Average open times in 100 draws: 0", text(activity, R.id.tvAvgOpen100));
        assertEquals("Average unopen times in 100 draws: 1", text(activity, R.id.tvAvgUnopen100));
        assertEquals("Average unopen times in 100 draws: 1", text(activity, R.id.tvAvgUnopen1));

        pullToRefresh(activity);
        assertEquals(activity.getString(R.string.msg_refreshdone), ShadowToast.getTextOfLatestToast());
        // After the refresh the first position's row layout must still hold a single child, so the
        // rebuilt table replaces the old one.
        assertEquals(1, hotCool.rowLayouts.get(0).getChildCount());
    }

    @Test
    public void aRefreshFinishingAfterTheViewIsGoneIsDropped() throws Exception {
        MainActivity activity = open("1,2026/12/14,1,2,3\n", R.id.menu_hotcool);
        HotCoolFragment hotCool = (HotCoolFragment) screen(activity);
        // The load is started directly so that loadThread is still running when the test leaves
        // the screen.
        hotCool.loadData(true);
        leaveWhileLoading(activity, hotCool.loadThread);
        // No toast at all, not even the refresh-done message, shows that the late result was
        // dropped.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void noNetworkShowsTheErrorDialog() throws Exception {
        // The network is cut before the screen opens, so the screen's first load fails.
        disconnect();
        assertErrorDialogClosesOnOk(open("", R.id.menu_hotcool));
    }
}
