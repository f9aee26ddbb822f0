// Stand-in for the Fast Android Networking library (not served by the registries here): a failed
// request.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
