package es.oblebex.europearabe.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Upload progress as a bar; the result text replaces the message. cancelDialog leaves the result
 * readable for a moment before the dialog closes.
 */
public class Dialog_update_photo extends Dialog_loading_generic {

    public Dialog_update_photo(Activity activity, String text) {
        super(activity, text);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
    }

    public void publishProgress(int percent) {
        dialog.setProgress(percent);
    }

    public void setTextView(String text) {
        dialog.setMessage(text);
    }

    @Override
    public void cancelDialog() {
        dialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }
}
