/*
 * Drives the Draw screen through its toggle and pull-to-refresh, checking after each step whether
 * the three balls roll as ten-frame animations or stand still on digit images.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ToggleButton;

import net.wingchan.tw3star.R;

import org.junit.Test;

public class DrawFragmentTest extends AppScreens {
    private static final int[] BALLS = {R.id.imDrawBall1, R.id.imDrawBall2, R.id.imDrawBall3};

    /**
     * A still ball has no rolling background, and its image is one of the ten digit drawables;
     * indexOf returns -1 for any other image, which fails the range check.
     */
    private static void assertStillDigits(MainActivity activity, DrawFragment draw) {
        assertFalse(draw.animating);
        for (int id : BALLS) {
            ImageView ball = activity.findViewById(id);
            assertNull(ball.getBackground());
            int digit = draw.ballDrawables.indexOf(ball.getDrawable());
            assertTrue("digit " + digit, digit >= 0 && digit <= 9);
        }
    }

    @Test
    public void toggleRollsAndStopsTheBallsAndPullingRollsAgain() throws Exception {
        MainActivity activity = open(draws(1, ""), R.id.menu_draw);
        DrawFragment draw = (DrawFragment) screen(activity);
        assertEquals(10, draw.ballDrawables.size());
        assertStillDigits(activity, draw);

        ToggleButton toggle = activity.findViewById(R.id.btnToggle);
        // A click flips the checked state, which reaches ToggleListener and so updateBalls(true).
        toggle.performClick();
        assertTrue(draw.animating);
        for (int id : BALLS) {
            AnimationDrawable rolling = (AnimationDrawable) activity.findViewById(id).getBackground();
            assertTrue(rolling.isRunning());
            assertEquals(10, rolling.getNumberOfFrames());
        }

        toggle.performClick();
        assertStillDigits(activity, draw);

        // Rolling again before the pull shows the refresh stops a running roll: it unchecks the
        // toggle and leaves digits showing.
        toggle.performClick();
        pullToRefresh(activity);
        assertFalse(toggle.isChecked());
        assertStillDigits(activity, draw);
    }
}
