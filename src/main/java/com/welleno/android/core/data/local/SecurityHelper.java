package com.welleno.android.core.data.local;

import android.content.Context;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import java.io.IOException;
import java.security.GeneralSecurityException;

import token.EncryptedToken;

import logging.AppLogger;

import app.secure.TinkCipher;

/**
 * Creating security helper to help in encrypting and decrypting access and refresh tokens
 */
public final class SecurityHelper {
    /**
     * Holds the decrypted token in memory. It is cleared on every encrypt, so the next decrypt
     * reads the new ciphertext.
     */
    private AccessToken currentToken;

    private final TinkCipher tink;

    public SecurityHelper(Context context) {
        tink = new TinkCipher(context);
    }

    /**
     * Encrypt the access and refresh tokens
     */
    public final EncryptedToken encryptToken(AccessToken accessToken) throws GeneralSecurityException, IOException {
        // Reset access token in memory
        currentToken = null;

        return new EncryptedToken(tink.encrypt(accessToken.getAccessToken()),
                tink.encrypt(accessToken.getRefreshToken()));
    }

    /**
     * Decrypt the access token
     * @return AccessToken object containing the decrypted access token and refresh token
     */
    public final AccessToken decryptToken(EncryptedToken encryptedToken) throws GeneralSecurityException, IOException {
        AccessToken accessToken = currentToken;

        // Decrypts only when nothing is cached or the cached access token is null; otherwise the
        // argument is not read.
        if (accessToken == null || accessToken.getAccessToken() == null) {
            AppLogger.DEFAULT.log("Initialising token");
            String encryptedAccessToken = encryptedToken != null ? encryptedToken.getAccessToken() : null;
            String encryptedRefreshToken = encryptedToken != null ? encryptedToken.getRefreshToken() : null;
            // Both ciphertexts must be present. If either is missing, accessToken keeps its
            // earlier value, which may be null.
            if (encryptedAccessToken != null && encryptedRefreshToken != null) {
                accessToken = new AccessToken(
                        tink.decrypt(encryptedAccessToken),
                        tink.decrypt(encryptedRefreshToken));
            }
        }

        // The result is cached even when null, before the check below.
        currentToken = accessToken;

        if (accessToken == null) {
            // Thrown undeclared, since the method's signature lists only GeneralSecurityException
            // and IOException.
            throw sneakyThrow(new CipherTextUnrecoverableException());
        }

        return accessToken;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable passes through. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
