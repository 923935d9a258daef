// Stand-in for Firebase Authentication's FirebaseAuth, which this machine lacks: the code only fetches it.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
