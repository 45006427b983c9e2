/*
 * Checked exception thrown by two CentralDelegate reads, with the Room failure as cause.
 */
package com.welrozo.android.exceptions;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
