// Stand-in for the real Firebase Instance ID library: it needs Google Play services and
// Google's servers, which are not available here. Only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/** The device token: generated locally once and kept for the whole process. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; the real method can return null before a token is fetched.
     */
    public String getToken() {
        // A system property, so every class loader of the process sees the same token.
        return (String) System.getProperties().computeIfAbsent("stubs.firebase.token",
                key -> UUID.randomUUID().toString().replace("-", ""));
    }
}
