package com.google.firebase.iid;

import java.util.UUID;

/**
 * TEMPORARY minimal stand-in (to be replaced by the stubs branch): hands out a locally generated
 * token.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
