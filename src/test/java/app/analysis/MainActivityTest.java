/*
 * Opens the app on the Latest screen and selects each menu item in turn, checking which fragment
 * is shown each time and, on History, which menu items stay visible while billing is not ready.
 */
package app.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.wingchan.tw3star.R;

import org.junit.Test;

public class MainActivityTest extends AppScreens {

    @Test
    public void opensOnLatestAndEachMenuItemOpensItsScreen() throws Exception {
        MainActivity activity = open(draws(3, ""), R.id.menu_latest);
        assertTrue(screen(activity) instanceof LatestFragment);

        select(activity, R.id.menu_history);
        assertTrue(screen(activity) instanceof HistoryFragment);
        // Billing is not ready, so the History screen hides the menu's first item: History itself,
        // while Latest stays in the menu.
        assertFalse(HistoryFragment.historyMenu.findItem(R.id.menu_history).isVisible());
        assertTrue(HistoryFragment.historyMenu.findItem(R.id.menu_latest).isVisible());

        select(activity, R.id.menu_hotcool);
        assertTrue(screen(activity) instanceof HotCoolFragment);

        select(activity, R.id.menu_draw);
        assertTrue(screen(activity) instanceof DrawFragment);

        // Selecting Latest last checks that the menu also leads back to the first screen.
        select(activity, R.id.menu_latest);
        assertTrue(screen(activity) instanceof LatestFragment);
    }
}
