/*
 * Handles messages delivered to this device's subscribed topics. A WrapChat is stored in
 * ChatDatasource as an unviewed message under its sender, and a MensajeTest ad notice replaces the
 * ad stored in Preferences. Both then raise a notification that opens SplashActivity, and messages
 * of any other type are ignored. The context comes from Session, so Session needs one set before a
 * message arrives.
 */
package es.oblebex.europearabe.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.enigma.apisawscloud.data.cloud.messaging.manager.MessageBasic;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.activies.SplashActivity;
import es.oblebex.europearabe.helpers.ChatDatasource;
import es.oblebex.europearabe.tests.MensajeTest;
import es.oblebex.europearabe.utils.Preferences;
import es.oblebex.europearabe.utils.Session;

/**
 * Receives the messages sent to this device's topics: a chat message is stored unread, an ad
 * notice is stored as the current one, and each is notified.
 */
public class MessengerOffline implements Messenger.MessageReceiver {
    private static final String CHANNEL = "messages";
    private static final int ADS_NOTIFICATION = 1;

    @Override
    public void onMessageReceived(String topic, MessageBasic message) {
        Context context = Session.getInstance().getContext();
        if (message instanceof WrapChat) {
            WrapChat chat = (WrapChat) message;
            // The sender serves as both partner and sender, so the message joins the thread keyed
            // by the sender's mail and counts as unread until that chat opens.
            new ChatDatasource(context).addMessage(chat.getUser(), chat.getUser(), chat.getMessage(), false);
            // The notification id is the hash of the sender's mail. A newer message from the same
            // sender replaces that sender's notification, while different senders get separate
            // ones.
            notify(context, chat.getUser().getMail().hashCode(), chat.getUser().getSeudo(), chat.getMessage());
        } else if (message instanceof MensajeTest) {
            AdsEnigma ads = ((MensajeTest) message).getAds();
            new Preferences(context).setAds(ads);
            // With a fixed id, a new ad notice replaces the previous ad notification instead of
            // adding another.
            notify(context, ADS_NOTIFICATION, context.getString(R.string.app_name), ads.getText());
        }
    }

    private static void notify(Context context, int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel with an existing id
        // again keeps the one already there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Every notification uses request code 0 and the same intent, so all of them share one
        // PendingIntent that starts the app at its splash screen.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.avatar)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Cancels every notification this app posted, chat and ad alike.
     */
    public static void hideAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
