/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.welleno.android.core.data.biometric;

public final class BiometricAuthenticationException extends Exception {

    public BiometricAuthenticationException(String message) {
        super(message);
    }

}
