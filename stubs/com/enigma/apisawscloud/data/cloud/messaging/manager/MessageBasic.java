/*
 * Stand-in for the maker's cloud library (not served): the base of every message sent through
 * Messenger, with its title and type.
 */
package com.enigma.apisawscloud.data.cloud.messaging.manager;

import java.io.Serializable;

public class MessageBasic implements Serializable {
    private String title;
    private String msgType;

    public MessageBasic(String title, String msgType) {
        this.title = title;
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgType() {
        return msgType;
    }
}
