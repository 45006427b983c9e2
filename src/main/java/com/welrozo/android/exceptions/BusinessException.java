/*
 * Checked exception that delegate methods throw, carrying the Room failure as its cause.
 */
package com.welrozo.android.exceptions;

public class BusinessException extends Exception {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
