/*
 * Checks chat and ad notices from end to end under Robolectric. Before each test, ME is stored in
 * the users table and MainActivity is started as that user. The first test delivers a message from
 * BOB and checks the notification, the unread badge in Conversations, the chat lines, the reply
 * reaching BOB's topic and the badge being gone once read. The second sends an ad notice, checks
 * its text on the Avis screen and its link, and checks that a new start clears the notifications.
 */
package es.oblebex.europearabe;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.MessageBasic;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;

import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.fragments.ChatFragment;
import es.oblebex.europearabe.model.WrapChat;
import es.oblebex.europearabe.tests.TestNotificationsAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Fixed users: ME is the signed-in user and BOB is the other party. Their mails are what the
     * local chat table groups messages by.
     */
    static final User ME = TestApp.user("me@mail.com", "Mel", 28, 1, "Spain");
    static final User BOB = TestApp.user("bob@mail.com", "Bob", 30, 1, "France");
    MainActivity main;

    @Before
    public void startWithRegisteredUser() {
        TestApp.storeInTable(ME);
        // Starting with a stored user lands on MainActivity, which the cast requires.
        main = (MainActivity) TestApp.start(ME);
    }

    private NotificationManager notifications() {
        return (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private View firstConversation() {
        TestApp.drawer(main, R.id.conversations);
        ListView list = (ListView) TestApp.onScreen(main).getView().findViewById(R.id.conversations_list);
        // Builds the first row straight from the adapter with no recycled view, so it shows the
        // newest conversation in ChatDatasource's order.
        return list.getAdapter().getView(0, null, list);
    }

    private List<String> chatLines() {
        ListView list = (ListView) TestApp.onScreen(main).getView().findViewById(R.id.chat_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.add((String) list.getAdapter().getItem(i));
        }
        return lines;
    }

    @Test
    public void aReceivedMessageIsUnreadUntilItsChatOpensAndTheReplyReachesTheSender() {
        // Sent through Messenger to ME's topic, so the receiver the app set up stores and notifies
        // it.
        Messenger.getInstance().sendMessageToTpicOrToken(ME.getTopic(), new WrapChat(BOB, "Hola"), null);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());

        View row = firstConversation();
        assertEquals("Bob", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // The badge shows the count of unviewed messages from Bob, here the one just delivered.
        assertEquals("1", ((TextView) row.findViewById(R.id.not_veiwed)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.not_veiwed).getVisibility());
        row.findViewById(R.id.layout_item).performClick();
        // Lets the posted navigation run before the test checks which fragment is on screen.
        TestApp.idle();
        assertTrue(TestApp.onScreen(main) instanceof ChatFragment);
        assertEquals(List.of("Bob: Hola"), chatLines());

        final List<MessageBasic> toBob = new ArrayList<>();
        // Subscribing to BOB's topic and replacing the receiver captures what is sent to Bob. From
        // here on, incoming messages reach this lambda instead of the app's receiver.
        Messenger.getInstance().suscribe(BOB.getTopic());
        Messenger.getInstance().setReceiver((topic, message) -> toBob.add(message));
        ((EditText) TestApp.onScreen(main).getView().findViewById(R.id.chat_text)).setText("Hi Bob");
        TestApp.onScreen(main).getView().findViewById(R.id.chat_send).performClick();
        // The reply is stored locally with ME as sender, so it follows Bob's line under ME's
        // seudo.
        assertEquals(List.of("Bob: Hola", "Mel: Hi Bob"), chatLines());
        assertEquals("Hi Bob", ((WrapChat) toBob.get(0)).getMessage());
        assertEquals("me@mail.com", ((WrapChat) toBob.get(0)).getUser().getMail());

        // Backs out of the chat, then reopens Conversations from the drawer so the list is read
        // from the table again.
        main.onBackPressed();
        main.onBackPressed();
        // Read now: no badge, also on a row recycled from one that had it.
        TestApp.drawer(main, R.id.conversations);
        ListView list = (ListView) TestApp.onScreen(main).getView().findViewById(R.id.conversations_list);
        // Passing the old row as convertView checks that the adapter sets the badge back to GONE
        // on a recycled row instead of leaving it VISIBLE.
        assertEquals(View.GONE, list.getAdapter().getView(0, row, list).findViewById(R.id.not_veiwed).getVisibility());
    }

    @Test
    public void anAdNoticeIsShownOnAvisAndOpensItsLink() {
        // TestNotificationsAds sends the ad notice to ME; the text and link asserted below are the
        // ones it carries.
        new TestNotificationsAds().sendMessage(ME);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        TestApp.drawer(main, R.id.nav_send);
        TextView text = (TextView) TestApp.onScreen(main).getView().findViewById(R.id.avis_text);
        assertEquals("hola descarga Esto", text.getText().toString());
        text.performClick();
        // Robolectric records the started intent instead of opening a browser, and the test reads
        // it back here.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.youtube.com/", browser.getDataString());

        // The next start clears the notifications.
        TestApp.start(null);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
