/*
 * Manages the private key id used to decrypt notifications and reads values through the holder's
 * cipher. The key id is created on demand by ensureKeyId, and each method returns null instead of
 * a value whenever an input or a cipher result is missing.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import app.secure.SecureCipher;

public interface NotificationKeyHolder extends AppPreferences {

    // What the default bodies ask of the implementing class.
    void setPrivateKeyId(String privateKeyId);

    final class DefaultImpls {

        public static String decryptNotification(NotificationKeyHolder notificationKeyHolder, String encryptedNotification) {
            String notification;
            Intrinsics.checkNotNullParameter(encryptedNotification, "encryptedNotification");
            String privateKeyId = notificationKeyHolder.getPrivateKeyId();
            // A missing key id and a null result from decryptWithKey both give null, so callers
            // cannot tell the two cases apart.
            if (privateKeyId != null && (notification = notificationKeyHolder.getCipher().decryptWithKey(privateKeyId, encryptedNotification)) != null) {
                return notification;
            }
            return null;
        }

        public static String decryptWithUserKey(NotificationKeyHolder notificationKeyHolder) {
            String decrypted;
            String deviceId = notificationKeyHolder.getDeviceId();
            // Decrypts the stored device id; a missing device id or a null decryption result gives
            // null.
            if (deviceId == null || (decrypted = notificationKeyHolder.getCipher().decrypt(deviceId)) == null) {
                return null;
            }
            return decrypted;
        }

        /**
         * Returns the stored key id if there is one. Otherwise it generates a key, stores its
         * encrypted form through setPrivateKeyId and returns the generated key itself. If
         * generation gives null, nothing is stored.
         */
        public static String ensureKeyId(NotificationKeyHolder notificationKeyHolder) {
            String privateKeyId = notificationKeyHolder.getPrivateKeyId();
            if (privateKeyId != null) {
                return privateKeyId;
            }
            String privateKey = notificationKeyHolder.getCipher().generateKey();
            if (privateKey == null) {
                return null;
            }
            notificationKeyHolder.setPrivateKeyId(notificationKeyHolder.getCipher().encrypt(privateKey));
            return privateKey;
        }
    }

    String ensureKeyId();

    SecureCipher getCipher();

    String getPrivateKeyId();
}
