/*
 * Drives LoginActivity from a fresh start with no stored user. One test fills the form step by
 * step and checks that validate rejects each invalid field with an error on that field, until a
 * country is picked. The other registers a valid user and checks the stored profile, the
 * subscribed topic and the users table, and that the next start goes straight to MainActivity.
 */
package es.oblebex.europearabe;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;

import es.oblebex.europearabe.activies.LoginActivity;
import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.helpers.ChatDatasource;
import es.oblebex.europearabe.model.WrapChat;
import es.oblebex.europearabe.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    LoginActivity login;

    @Before
    public void startApp() {
        // With no stored user, the start ends on LoginActivity, which the cast requires.
        login = (LoginActivity) TestApp.start(null);
    }

    private void fill(String mail, String seudo, String age) {
        ((EditText) login.findViewById(R.id.input_email)).setText(mail);
        ((EditText) login.findViewById(R.id.input_seudo)).setText(seudo);
        ((EditText) login.findViewById(R.id.input_age)).setText(age);
    }

    /**
     * Static, so it needs only the activity. It opens the selector's dialog, clicks the list item
     * equal to the country and fails when the list has no such item.
     */
    static void pickCountry(Activity activity, int selectorId, String country) {
        activity.findViewById(selectorId).performClick();
        // Idles so the dialog is showing before it is fetched as the latest dialog.
        TestApp.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter countries = picker.getListView().getAdapter();
        for (int i = 0; i < countries.getCount(); i++) {
            if (country.equals(countries.getItem(i))) {
                shadowOf(picker).clickOnItem(i);
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError(country + " is not in the picker");
    }

    @Test
    public void eachInvalidFieldShowsItsError() {
        // Each step corrects the field that failed before and breaks one other, so each assertion
        // pins down a single rule.
        fill("not-a-mail", "Ana", "25");
        assertFalse(login.validate());
        assertNotNull(((EditText) login.findViewById(R.id.input_email)).getError());

        // A two-letter seudo is rejected, while the three-letter "Ana" passes.
        fill("ana@mail.com", "An", "25");
        assertFalse(login.validate());
        assertNotNull(((EditText) login.findViewById(R.id.input_seudo)).getError());

        fill("ana@mail.com", "Ana", "");
        assertFalse(login.validate());
        assertNotNull(((EditText) login.findViewById(R.id.input_age)).getError());
        ((EditText) login.findViewById(R.id.input_age)).setError(null);

        // An eleven-digit age, beyond the int range, is reported as a field error rather than
        // thrown. The empty-age error was cleared just before, so this error is set anew.
        fill("ana@mail.com", "Ana", "99999999999");
        assertFalse(login.validate());
        assertNotNull(((EditText) login.findViewById(R.id.input_age)).getError());

        // With every text field valid, the one error left is on the country selector, which has no
        // pick yet.
        fill("ana@mail.com", "Ana", "25");
        assertFalse(login.validate());
        assertNotNull(((TextView) login.findViewById(R.id.country_selector)).getError());

        pickCountry(login, R.id.country_selector, "Spain");
        assertEquals("Spain", ((TextView) login.findViewById(R.id.country_selector)).getText().toString());
        assertTrue(login.validate());
    }

    @Test
    public void validFormRegistersAndOpensMain() {
        fill("ana@mail.com", "Ana", "25");
        // Choosing girl gives genero 2, as asserted below.
        login.findViewById(R.id.girl).performClick();
        pickCountry(login, R.id.country_selector, "Spain");
        // The tap is a coin flip between registering and an interstitial: tap until it registers.
        for (int i = 0; i < 60 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            // Capped at 60 taps, so a form that never registers fails below instead of looping
            // forever.
            login.findViewById(R.id.btn_login).performClick();
            TestApp.idle();
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        // Session holds the registered user, with the picked country as ubicacion and the age
        // parsed from the form.
        User user = Session.getInstance().getUser();
        assertEquals("Spain", user.getUbicacion());
        assertEquals(2, user.getGenero());
        assertEquals(25, user.getAge());

        // The user's topic is subscribed: a message to it reaches this device.
        User other = TestApp.user("bob@mail.com", "Bob", 30, 1, "France");
        Messenger.getInstance().sendMessageToTpicOrToken(user.getTopic(), new WrapChat(other, "hi"), null);
        // The message is stored as one unread under Bob's mail, which shows that the receiver got
        // it on the user's topic.
        assertEquals(1, new ChatDatasource(login).getNum_NotViewed("bob@mail.com"));

        // A first page of 50 with no cursor and no conditions has the registered user first.
        assertEquals("ana@mail.com", new UserData().getPagedUsers(null, null, 50).users.get(0).getMail());

        // The next start finds the stored user and goes straight to Main.
        assertTrue(TestApp.start(null) instanceof MainActivity);
        // On that start, Session is filled again from the stored user.
        assertEquals("ana@mail.com", Session.getInstance().getUser().getMail());
    }
}
