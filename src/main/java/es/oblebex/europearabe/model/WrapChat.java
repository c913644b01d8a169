/*
 * A chat message to publish through Messenger. It carries the sending User and the text, and
 * passes the sender's seudo and the type "chat" on to MessageBasic.
 */
package es.oblebex.europearabe.model;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.MessageBasic;

/**
 * A chat message: its sender and its text.
 */
public class WrapChat extends MessageBasic {
    private final User user;
    private final String message;

    public WrapChat(User user, String message) {
        super(user.getSeudo(), "chat");
        this.user = user;
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
