// Stand-in for Firebase Authentication's user: every user of the stand-in counts as verified.
package com.google.firebase.auth;

public class FirebaseUser {

    public boolean isEmailVerified() {
        return true;
    }
}
