/*
 * Shows and hides a loading dialog, downloads a bitmap over HTTP, and builds image dialogs with
 * optional positive and negative buttons. The loading dialog is held in one static field, so
 * hidProress cancels whichever dialog showProgress created last. A second showProgress call
 * replaces that reference. The two image dialogs inflate the same layout and differ only in
 * whether the image is a ready Bitmap or is loaded from a URL by Glide.
 */
package es.oblebex.europearabe.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.dialogs.Dialog_loading_generic;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class UtilsUi {

    static Dialog_loading_generic dialog;

    public static void showProgress(Activity activity, String text) {
        dialog =  new Dialog_loading_generic(activity, text);
        dialog.show();

    }

    /**
     * Blocking download: Android forbids network calls on the main thread, so call this from a
     * background thread. It returns null on any IOException, and BitmapFactory also returns null
     * when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    public static void hidProress() {

        // Throws a NullPointerException if no dialog was shown yet; that exception and any failure
        // from cancelDialog are ignored.
        try {
            dialog.cancelDialog();
        } catch (Exception e) {

        }
    }


    public static void showDialogImageButton(Activity activty, String positiveButton,
                                             DialogInterface.OnClickListener clickpositiveButton, String negativebutton, DialogInterface.OnClickListener negativeClick, Bitmap icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activty);

        // A button appears only when its listener is given; a label passed without a listener is
        // ignored.
        if (clickpositiveButton != null) {
            builder.setPositiveButton(positiveButton, clickpositiveButton);
        }
        if (negativeClick != null)
            builder.setNegativeButton(negativebutton, negativeClick);


        AlertDialog dialog = builder.create();
        LayoutInflater inflater = activty.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.layout_image, null);
        dialog.setView(dialoglayout);
        // Removes the title bar; this has to happen before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView image = (ImageView) dialoglayout.findViewById(R.id.goProDialogImage);
        image.setImageBitmap(icon);
        try {
            // Any exception from show is ignored, and no dialog appears on screen.
            dialog.show();
        } catch (Exception e) {

        }


    }

    public static void showDialogImageButtonGlide(Activity activty, String positiveButton,
                                                  DialogInterface.OnClickListener clickpositiveButton, String negativebutton, DialogInterface.OnClickListener negativeClick, String url) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activty);

        if (clickpositiveButton != null) {
            builder.setPositiveButton(positiveButton, clickpositiveButton);
        }
        if (negativeClick != null)
            builder.setNegativeButton(negativebutton, negativeClick);


        AlertDialog dialog = builder.create();
        LayoutInflater inflater = activty.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.layout_image, null);
        dialog.setView(dialoglayout);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView image = (ImageView) dialoglayout.findViewById(R.id.goProDialogImage);
        // With a null or empty url the image stays blank; otherwise the avatar drawable shows
        // while the image loads and stays if the load fails.
        if (url != null && !url.isEmpty())
            Glide.with(activty)
                    .load(url)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(image);

        try {
            dialog.show();
        } catch (Exception e) {

        }
    }


}
