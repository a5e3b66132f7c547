/*
 * Stand-in for Material Components' Snackbar, which no registry here serves whole. It shows the
 * text for a short time as a Toast.
 */
package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    public static final int LENGTH_SHORT = -1;

    private final Toast toast;

    private Snackbar(View view, CharSequence text) {
        toast = Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public void show() {
        toast.show();
    }
}
