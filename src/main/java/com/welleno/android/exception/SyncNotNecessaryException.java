/*
 * Unchecked exception that keeps its message in its own field and returns it from getMessage
 * instead of the superclass message.
 */
package com.welleno.android.exception;

public final class SyncNotNecessaryException extends RuntimeException {
    private String message;

    public SyncNotNecessaryException(String string) {
        message = string;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
