package es.oblebex.europearabe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;

import es.oblebex.europearabe.activies.LoginActivity;
import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.activies.SearchActivity;
import es.oblebex.europearabe.fragments.ChatFragment;
import es.oblebex.europearabe.fragments.HomeFragment;
import es.oblebex.europearabe.fragments.SettingsFragment;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The signed-in user; its mail sorts before every "uNN" mail, so it is row 0 and the first
     * item of a one-user page.
     */
    static final User ME = TestApp.user("me@mail.com", "Me", 28, 1, "Spain");
    MainActivity main;
    Intent searchRequest;

    /** Sixty other users: genders alternate, ages 18 to 37, every third one in Spain. */
    @Before
    public void startWithRegisteredUser() {
        for (int i = 0; i < 60; i++) {
            TestApp.storeInTable(TestApp.user(String.format("u%02d@mail.com", i), "User" + i, 18 + i % 20,
                    i % 2 + 1, i % 3 == 0 ? "Spain" : "France"));
        }
        TestApp.storeInTable(ME);
        main = (MainActivity) TestApp.start(ME);
    }

    private ListView list() {
        return (ListView) TestApp.onScreen(main).getView().findViewById(R.id.rv);
    }

    /**
     * Building a row view makes the adapter react as the list would when scrolling to it, and
     * idling delivers any page the row asked for, since background results wait for the main
     * looper.
     */
    private void drawRow(int position) {
        list().getAdapter().getView(position, null, list());
        TestApp.idle();
    }

    @Test
    public void mainShowsHomeAndHeaderAndSavesLastDate() {
        assertTrue(TestApp.onScreen(main) instanceof HomeFragment);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Me", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertEquals("me@mail.com", ((TextView) header.findViewById(R.id.user_mail)).getText().toString());
        // A one-user page in mail order reads back the signed-in user, so opening main must have
        // stored a last date on its item.
        assertNotNull(new UserData().getPagedUsers(null, null, 1).users.get(0).getLastDate());
    }

    @Test
    public void peoplePagesOfFiftyAndKeptInSession() {
        assertEquals(50, list().getAdapter().getCount());
        drawRow(45);
        // Drawing row 45 fetched the second page, u49 to u59, so 50 + 11 = 61.
        assertEquals(61, list().getAdapter().getCount());
        // The last page came: drawing near the end again asks for nothing more.
        drawRow(56);
        assertEquals(61, list().getAdapter().getCount());

        TestApp.drawer(main, R.id.settings);
        assertTrue(TestApp.onScreen(main) instanceof SettingsFragment);
        TestApp.drawer(main, R.id.people);
        assertTrue(TestApp.onScreen(main) instanceof HomeFragment);
        // After a trip to settings the 61 rows are back without another fetch.
        assertEquals(61, list().getAdapter().getCount());
    }

    private Activity search() {
        main.findViewById(R.id.search).performClick();
        // peek leaves the started intent queued, so follow below can still take it and build the
        // search screen.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(9923, request.requestCode);
        searchRequest = request.intent;
        return TestApp.follow(main);
    }

    private void submit(Activity search) {
        search.findViewById(R.id.submit_Search).performClick();
        assertTrue(search.isFinishing());
        assertEquals(9924, shadowOf(search).getResultCode());
        // The result is handed to main by hand, matched to the saved request, since the two
        // activities were built apart; idling then lets the filtered list show.
        shadowOf(main).receiveResult(searchRequest, 9924, shadowOf(search).getResultIntent());
        TestApp.idle();
    }

    private String summary() {
        return ((TextView) TestApp.onScreen(main).getView().findViewById(R.id.textFiltred)).getText().toString();
    }

    @Test
    public void searchFiltersThePeopleAndTheCardClearsIt() {
        Activity search = search();
        assertEquals("Spain", ((TextView) search.findViewById(R.id.text_filter_cities)).getText().toString());
        assertEquals(R.id.boy, ((RadioGroup) search.findViewById(R.id.RadioGroup)).getCheckedRadioButtonId());
        ((EditText) search.findViewById(R.id.input_min)).setText("20");
        ((EditText) search.findViewById(R.id.input_max)).setText("30");
        LoginTest.pickCountry(search, R.id.text_filter_cities, "Spain");
        search.findViewById(R.id.girl).performClick();
        submit(search);

        assertEquals("20-30;Spain;Girls", summary());
        assertEquals(View.VISIBLE, TestApp.onScreen(main).getView().findViewById(R.id.filtred_info).getVisibility());
        assertEquals(5, list().getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            User user = (User) list().getAdapter().getItem(i);
            assertTrue(user.getAge() >= 20 && user.getAge() <= 30);
            assertEquals("Spain", user.getUbicacion());
            assertEquals(2, user.getGenero());
        }

        // Tapping the filter card clears the filter: the card hides and the list returns to the
        // unfiltered first page of 50.
        TestApp.onScreen(main).getView().findViewById(R.id.filtred_info).performClick();
        TestApp.idle();
        assertEquals(View.INVISIBLE, TestApp.onScreen(main).getView().findViewById(R.id.filtred_info).getVisibility());
        assertEquals(50, list().getAdapter().getCount());
    }

    @Test
    public void emptySearchTakesAgeDefaultsAndNoCountryAndDropsThePageAskedBefore() {
        Activity search = search();
        // The next page is asked for, and has not come back when the filter arrives.
        list().getAdapter().getView(45, null, list());
        submit(search);
        assertEquals("16-88;Boys", summary());
        assertEquals(31, list().getAdapter().getCount());
    }

    @Test
    public void drawerOpensScreensSharesAndBackKeepsTheLastScreen() {
        TestApp.drawer(main, R.id.conversations);
        assertEquals("es.oblebex.europearabe.fragments.ConversationsFragment", TestApp.onScreen(main).getClass().getName());
        TestApp.drawer(main, R.id.nav_send);
        assertEquals("es.oblebex.europearabe.fragments.AvisFragment", TestApp.onScreen(main).getClass().getName());

        TestApp.drawer(main, R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=es.oblebex.europearabe"));

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opened without animation so it is fully open at once; the listener is added only
        // afterwards, so state records just what back starts.
        drawer.openDrawer(GravityCompat.START, false);
        final int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // Back with the drawer open starts closing it (the slide needs frames drawn) and pops nothing.
        main.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        // Closing without animation settles the drawer at once, and the Avis screen must still be
        // on top.
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals("es.oblebex.europearabe.fragments.AvisFragment", TestApp.onScreen(main).getClass().getName());
        // Only two screens were opened after Home, so four presses are more than enough; back
        // still stops at Home with one back stack entry.
        for (int i = 0; i < 4; i++) {
            main.onBackPressed();
        }
        assertTrue(TestApp.onScreen(main) instanceof HomeFragment);
        assertEquals(1, NavigationUtils.getBackStackSize(main));
    }

    @Test
    public void aRowOpensTheChatOrLoginWithoutUser() {
        View row = list().getAdapter().getView(3, null, list());
        row.findViewById(R.id.user_init_chat).performClick();
        TestApp.idle();
        assertTrue(TestApp.onScreen(main) instanceof ChatFragment);
        assertEquals("u02@mail.com", ((User) TestApp.onScreen(main).getArguments().getSerializable("idUser")).getMail());
        main.onBackPressed();

        row = list().getAdapter().getView(4, null, list());
        row.findViewById(R.id.pic).performClick();
        // The photo tap opens a dialog whose negative button also opens the chat with that row's
        // user.
        AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
        photo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals("u03@mail.com", ((User) TestApp.onScreen(main).getArguments().getSerializable("idUser")).getMail());
        main.onBackPressed();

        // With no session user, the row's start-chat button opens the login screen instead of the
        // chat.
        Session.getInstance().setUser(null);
        row = list().getAdapter().getView(5, null, list());
        row.findViewById(R.id.info_startChat).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
