/*
 * Starts the app through TestApp as its launcher would and checks the screen that follows: login
 * with no stored user or one with an empty mail, main otherwise, with the stored user as session
 * user.
 */
package es.oblebex.europearabe;

import es.oblebex.europearabe.activies.LoginActivity;
import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.utils.Session;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartOpensLogin() {
        assertTrue(TestApp.start(null) instanceof LoginActivity);
    }

    @Test
    public void storedUserOpensMainAsSessionUser() {
        User stored = TestApp.user("ana@mail.com", "Ana", 25, 2, "Spain");
        assertTrue(TestApp.start(stored) instanceof MainActivity);
        assertEquals("ana@mail.com", Session.getInstance().getUser().getMail());
    }

    @Test
    public void storedUserWithoutMailOpensLogin() {
        // An empty mail counts as no stored user.
        assertTrue(TestApp.start(TestApp.user("", "Ana", 25, 2, "Spain")) instanceof LoginActivity);
    }
}
