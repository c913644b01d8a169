/*
 * Wraps a ProgressDialog that shows a message and cannot be cancelled by the user; show and
 * cancelDialog open and dismiss it. The field stays package-visible so subclasses can restyle the
 * same dialog.
 */
package es.oblebex.europearabe.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinner with a message that the user cannot cancel.
 */
public class Dialog_loading_generic {
    final ProgressDialog dialog;

    public Dialog_loading_generic(Activity activity, String text) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void cancelDialog() {
        dialog.dismiss();
    }
}
