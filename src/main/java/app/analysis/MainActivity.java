/*
 * Hosts every screen as a fragment in the window's content view, starting on Latest and swapping
 * to Latest, History, Hot/Cool or Draw when the matching options menu item is chosen.
 */
package app.analysis;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.wingchan.tw3star.R;

/**
 * The start: opens on the latest draw; the options menu opens Latest, History, Hot/Cool and Draw.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation such as a rotation, the fragment manager restores the current screen
        // itself; without this check the app would jump back to Latest.
        if (savedInstanceState == null) {
            show(new LatestFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_latest) {
            show(new LatestFragment());
        } else if (id == R.id.menu_history) {
            show(new HistoryFragment());
        } else if (id == R.id.menu_hotcool) {
            show(new HotCoolFragment());
        } else if (id == R.id.menu_draw) {
            show(new DrawFragment());
        } else {
            // Items this menu doesn't know go to the superclass, whose result is returned as is.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // Replacing without a back stack means Back leaves the activity instead of stepping
        // through earlier screens.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
