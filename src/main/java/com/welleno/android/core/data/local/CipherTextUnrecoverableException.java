package com.welleno.android.core.data.local;

/**
 * A custom exception used to indicate that the ciphertext was unrecoverable.
 */
public final class CipherTextUnrecoverableException extends Throwable {
    /**
     * Extends Throwable directly, so catch (Exception e) blocks do not catch it.
     */
    public CipherTextUnrecoverableException() {
        super("Ciphertext was unrecoverable");
    }
}
