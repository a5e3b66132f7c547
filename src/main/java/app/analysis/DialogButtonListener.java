package app.analysis;

import android.content.DialogInterface;

/**
 * The OK button of the error dialogs: it cancels the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener INSTANCE = new DialogButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
