// Stand-in for Firebase Authentication's sign-in result (the service is not to be had here).
package com.google.firebase.auth;

public interface AuthResult {
}
