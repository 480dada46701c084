/*
 * Decrypts hex strings holding AES-GCM output under a caller-supplied key, and forwards plain
 * encrypt and decrypt calls to a TinkCipher whose key lives in an Android keystore-backed keyset.
 * The constructor installs the Spongy Castle provider first in the JCA list, which decryptWithKey
 * relies on when it asks for the SC provider. generateKey produces random hex strings.
 */
package app.secure;

import android.content.Context;

import com.google.crypto.tink.subtle.Hex;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Collection;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class SecureCipher {
    private final TinkCipher tinkCipher;
    private final int keyLength;
    private final int tagLength;
    private int ivLength;
    private int headerLength;

    public SecureCipher(Context context){
        tinkCipher = new TinkCipher(context);
        keyLength = 16;
        tagLength = 16;
        ivLength = 16;
        // With these lengths the header is 32 bytes: a 16-byte IV followed by a 16-byte tag.
        headerLength = ivLength + tagLength;

        try {
            // An already installed provider named SC would make insertProviderAt return -1 without
            // adding the new one, so it is removed first.
            Security.removeProvider("SC");
        } catch (SecurityException e) {
            Timber.e(e,"Error removing provider");
        }
        try {
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        } catch (SecurityException e) {
            Timber.e(e,"Error inserting new provider");
        }
    }

    public final String decryptWithKey(String key, String ciphertext) {
        // Input layout: IV, then tag, then ciphertext; GCM expects the tag after the ciphertext.
        byte[] ciphertextBytes = Hex.decode(ciphertext);
        byte[] iv = CollectionsKt.toByteArray((Collection) ArraysKt.slice(ciphertextBytes, RangesKt.until(0, ivLength)));
        byte[] tag = CollectionsKt.toByteArray((Collection) ArraysKt.slice(ciphertextBytes, RangesKt.until(ivLength, headerLength)));
        // For example, 40 decoded bytes split into IV 0–15, tag 16–31 and 8 ciphertext bytes,
        // which become a 24-byte GCM input once the tag is appended.
        byte[] cipherText = CollectionsKt.toByteArray((Collection) ArraysKt.slice(ciphertextBytes, RangesKt.until(headerLength, ciphertextBytes.length )));

        byte[] main = cipherText;
        main =  ArraysKt.plus(main, tag);

        IvParameterSpec spec = new IvParameterSpec(iv);
        // The key string's UTF-8 bytes are used directly as the AES key, so their count must be a
        // valid AES key size; a 32-character hex string from generateKey gives 32 bytes.
        byte[] keyBytes = key.getBytes(Charsets.UTF_8);
        try {
            SecretKeySpec keySpecBytes = new SecretKeySpec(keyBytes, "AES");


            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "SC");
            cipher.init(Cipher.DECRYPT_MODE, keySpecBytes, spec);
            // doFinal checks the tag and throws AEADBadTagException, a kind of
            // BadPaddingException, when key, IV or data do not match.
            byte[] result = cipher.doFinal(main);
            return new String(result, Charsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Error decrypting");
        } catch (NoSuchProviderException e) {
            Timber.e(e, "Error decrypting");
        } catch (NoSuchPaddingException e) {
            Timber.e(e, "Error decrypting");
        } catch (InvalidKeyException e) {
            Timber.e(e, "Error decrypting");
        } catch (InvalidAlgorithmParameterException e) {
            Timber.e(e, "Error decrypting");
        } catch (IllegalBlockSizeException e) {
            Timber.e(e, "Error decrypting");
        } catch (BadPaddingException e) {
            Timber.e(e, "Error decrypting");
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error decrypting");
        }

        // Every caught failure is logged and turned into a null result.
        return null;
    }

    public final String decrypt(String cipherText) {
        return tinkCipher.decrypt(cipherText);
    }

    public final String encrypt(String plainText) {
        return tinkCipher.encrypt(plainText);
    }

    public final String generateKey() {
        byte[] keyBytes = new byte[keyLength];
        // 16 random bytes, returned as 32 hex characters.
        new SecureRandom().nextBytes(keyBytes);
        return Hex.encode(keyBytes);
    }
}
