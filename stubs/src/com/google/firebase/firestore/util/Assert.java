// Stand-in for the real Cloud Firestore library, of which the app calls only this check; the
// library needs Google Play services and Google's servers, which are not available here.
package com.google.firebase.firestore.util;

/** Internal consistency checks. */
public class Assert {

    /** Throws an AssertionError with the formatted message when the condition is false. */
    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
        }
    }
}
