// Stand-in for the real Firebase Cloud Messaging library: it needs Google Play services and
// Google's servers, which are not available here. Only the members the app calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;

/** Hands out the locally generated token of {@link FirebaseInstanceId}. */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task already completed with the token, so success listeners get it at once. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(FirebaseInstanceId.getInstance().getToken());
        return source.getTask();
    }
}
