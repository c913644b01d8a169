/*
 * Opens the settings screen for the stored user Mel, aged 28 in Spain, and checks how it
 * validates, saves and uploads a profile photo. The tests read validate as 1 for unchanged, 0 for
 * rejected with an error on the field, and 2 for changed and valid. The photo tests go through
 * uploadCropped, whose crop answer starts an upload in the RepositoryS3 stub, which copies the
 * file into a folder named after the bucket under the app's files folder. Background tasks run in
 * place, so each idle is what delivers their results.
 */
package es.oblebex.europearabe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;
import com.soundcloud.android.crop.Crop;

import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.fragments.HomeFragment;
import es.oblebex.europearabe.fragments.SettingsFragment;
import es.oblebex.europearabe.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity main;
    SettingsFragment settings;

    @Before
    public void openSettings() {
        User me = TestApp.user("me@mail.com", "Mel", 28, 1, "Spain");
        TestApp.storeInTable(me);
        main = (MainActivity) TestApp.start(me);
        TestApp.drawer(main, R.id.settings);
        settings = (SettingsFragment) TestApp.onScreen(main);
    }

    private EditText field(int id) {
        return (EditText) settings.getView().findViewById(id);
    }

    @Test
    public void settingsShowTheUserAndValidateRejectsKeepsOrSaves() {
        assertEquals("Mel", field(R.id.input_seudo).getText().toString());
        assertEquals("28", field(R.id.input_age).getText().toString());
        assertEquals("Spain", ((TextView) settings.getView().findViewById(R.id.country_selector)).getText().toString());
        // The save button stays hidden until a field changes.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.save).getVisibility());
        // Unchanged, even though the user has no description yet.
        assertEquals(1, settings.validate());

        field(R.id.input_seudo).setText("Me");
        // A two-letter pseudonym is rejected with an error on its field, while the edit alone
        // already shows the save button.
        assertEquals(0, settings.validate());
        assertNotNull(field(R.id.input_seudo).getError());
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.save).getVisibility());

        field(R.id.input_seudo).setText("Mel");
        field(R.id.input_age).setText("");
        assertEquals(0, settings.validate());
        assertNotNull(field(R.id.input_age).getError());

        field(R.id.input_age).setText("28");
        field(R.id.body).setText("Hello");
        // With every field valid and the description changed from none to "Hello", validate gives
        // 2.
        assertEquals(2, settings.validate());
    }

    @Test
    public void aChangeIsSavedAndRefreshesTheHeader() {
        field(R.id.input_seudo).setText("Melanie");
        // Saving writes the new pseudonym to the table, refreshes the drawer header and returns to
        // the people screen.
        settings.getView().findViewById(R.id.save).performClick();
        TestApp.idle();
        assertEquals("Melanie", new UserData().getPagedUsers(null, null, 1).users.get(0).getSeudo());
        View header = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Melanie", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertTrue(TestApp.onScreen(main) instanceof HomeFragment);
    }

    /** Taps the photo, picks "update photo", then answers the pick and the crop as those screens would. */
    private ProgressDialog uploadCropped(File cropped) {
        settings.getView().findViewById(R.id.image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The pick is expected with request code 9162; answering it with a content URI must in
        // turn start the crop.
        assertEquals(9162, pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        // The crop's "output" extra points at the cropped file, which starts the upload.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", Uri.fromFile(cropped)));
        // Taken before idling, while the upload's progress and outcome still wait on the main
        // looper; the caller then reads the message they leave on it.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestApp.idle();
        return dialog;
    }

    @Test
    public void aCroppedPhotoIsUploadedAndSaved() throws Exception {
        File cropped = new File(main.getCacheDir(), "me@mail.com.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // A real 8x8 JPEG gives the copy bytes to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ProgressDialog dialog = uploadCropped(cropped);
        assertEquals(main.getString(R.string.succes), shadowOf(dialog).getMessage().toString());
        String path = Session.getInstance().getUser().getPathFoto();
        assertTrue(path.startsWith("topic_me@mail.com") && path.endsWith(".jpg"));
        assertTrue(new File(main.getFilesDir(), "bucket-app01/" + path).isFile());
        assertEquals(path, new UserData().getPagedUsers(null, null, 1).users.get(0).getPathFoto());
        // Three seconds of main-looper time let the success dialog close itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnreadablePhotoShowsTheFailure() {
        // missing.jpg is never written, so opening it fails in the stub upload, which reports
        // false.
        ProgressDialog dialog = uploadCropped(new File(main.getCacheDir(), "missing.jpg"));
        assertEquals(main.getString(R.string.failed), shadowOf(dialog).getMessage().toString());
        // The photo path keeps the empty value that TestApp.user set.
        assertEquals("", Session.getInstance().getUser().getPathFoto());
    }
}
