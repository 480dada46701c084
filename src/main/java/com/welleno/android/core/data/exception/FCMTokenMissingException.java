/*
 * Checked exception whose message is held in its own field and returned by the overridden
 * getMessage.
 */
package com.welleno.android.core.data.exception;

public final class FCMTokenMissingException extends Exception {
    private final String message;

    public FCMTokenMissingException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
