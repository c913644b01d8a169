/*
 * Stand-in for the maker's cloud library and its push service (not served): it keeps the topics
 * this device subscribed to, and hands each message sent to one of them to the receiver that the
 * app registered. A message to any other topic leaves the device and is not seen here.
 */
package com.enigma.apisawscloud.data.cloud.messaging.manager;

import java.util.HashSet;
import java.util.Set;

public class Messenger {
    private static Messenger instance;
    private final Set<String> topics = new HashSet<>();
    private MessageReceiver receiver;

    public static Messenger getInstance() {
        if (instance == null) {
            instance = new Messenger();
        }
        return instance;
    }

    public void suscribe(String topic) {
        topics.add(topic);
    }

    public void setReceiver(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    /** Sends the message to a topic; the listener, when given, learns whether it was delivered. */
    public void sendMessageToTpicOrToken(String topicOrToken, MessageBasic message, OnSentListener listener) {
        boolean delivered = topics.contains(topicOrToken) && receiver != null;
        if (delivered) {
            receiver.onMessageReceived(topicOrToken, message);
        }
        if (listener != null) {
            listener.onSent(delivered);
        }
    }

    public interface MessageReceiver {
        void onMessageReceived(String topic, MessageBasic message);
    }

    public interface OnSentListener {
        void onSent(boolean delivered);
    }
}
