// Stand-in for Firebase Authentication (the service is not to be had here): an in-memory sign-in
// in which any email with a non-empty password signs in a verified user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        // Each email keeps one uid, as an account does.
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.getBytes()).toString());
        return Tasks.forResult((AuthResult) new AuthResult() { });
    }
}
