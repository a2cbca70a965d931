package com.google.firebase.messaging;

import java.util.Map;

/**
 * TEMPORARY minimal stand-in (to be replaced by the stubs branch): a message with its sender and
 * data map.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
