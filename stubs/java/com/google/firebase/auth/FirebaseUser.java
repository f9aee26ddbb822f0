// Stand-in for Firebase Authentication's user: every user of the stand-in counts as verified.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return true;
    }
}
