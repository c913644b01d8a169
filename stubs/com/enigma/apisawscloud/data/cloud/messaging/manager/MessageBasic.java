/*
 * Stand-in for the maker's cloud library (not served): the base of every message sent through
 * Messenger, with its title and type.
 */
package com.enigma.apisawscloud.data.cloud.messaging.manager;

import java.io.Serializable;

public class MessageBasic implements Serializable {
    private final String title;
    private final String msgType;

    public MessageBasic(String title, String msgType) {
        this.title = title;
        this.msgType = msgType;
    }
}
