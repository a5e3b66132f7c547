/*
 * Passes each check change of the Draw toggle to DrawFragment.updateBalls with the fragment's
 * animation list, so the toggle's state alone decides whether the balls roll or stop.
 */
package app.analysis;

import android.graphics.drawable.AnimationDrawable;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The Draw toggle: checked rolls the balls, unchecked stops them on new digits.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DrawFragment fragment;
    public final ArrayList<AnimationDrawable> animations;

    public ToggleListener(DrawFragment fragment, ArrayList<AnimationDrawable> animations) {
        this.fragment = fragment;
        // The list is kept by reference, so each call hands the fragment the same list.
        this.animations = animations;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.updateBalls(checked, animations);
    }
}
