/*
 * Checked exception carrying a message and an optional underlying cause, like the other two.
 */
package com.welrozo.android.exceptions;

public class NoNetworkException extends Exception {

    public NoNetworkException(String message) {
        super(message);
    }

    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
