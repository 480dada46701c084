/*
 * Encrypts and decrypts strings with a Tink AEAD primitive whose AES256-GCM keyset is kept in
 * shared preferences, itself encrypted by a master key in the Android keystore. Ciphertexts travel
 * as Base64 text behind a two-character "$_" prefix, and exceptions from Tink are rethrown without
 * being declared.
 */
package app.secure;

import android.content.Context;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.text.Charsets;

public final class TinkCipher {
    public static final Companion Companion = new Companion();
    private final Context context;
    private final Aead aead;

    public TinkCipher(Context context) {
        try {
            this.context = context;
            // AEAD key types must be registered before getPrimitive can build an Aead from the
            // keyset.
            AeadConfig.register();
            KeysetHandle keysetHandle = getKeysetHandle();
            Object primitive = keysetHandle.getPrimitive(Aead.class);
            this.aead = (Aead) primitive;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final KeysetHandle getKeysetHandle() throws IOException, GeneralSecurityException {
        // Reads the keyset from the named preference, or creates one from the template and stores
        // it when none exists.
        KeysetHandle keysetHandle = new AndroidKeysetManager.Builder()
                .withSharedPref(this.context, "blink-keyset", "blink-secret-prefs")
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://blink-secret-keystore")
                .build()
                .getKeysetHandle();
        return keysetHandle;
    }
    public final String decrypt(String cipherText) {
        try {
            // Drops the "$_" prefix that encrypt adds before Base64 decoding.
            String substring = cipherText.substring(2);
            byte[] result = Base64.decode(substring, 0);
            // The associated data, a single zero byte, must match what encrypt used or Tink
            // rejects the ciphertext.
            byte[] plainBytes = aead.decrypt(result, new byte[]{0});
            String plainText = new String(plainBytes, Charsets.UTF_8);
            return plainText;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String encrypt(String plainText) {
        try {
            byte[] plainTextBytes = toBytes(plainText);
            byte[] cipherText = aead.encrypt(plainTextBytes, new byte[] { 0 });
            String result = "$_" + Base64.encodeToString(cipherText, 0);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final byte[] toBytes(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        return bytes;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable, checked or not, propagate unchanged;
        // callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
