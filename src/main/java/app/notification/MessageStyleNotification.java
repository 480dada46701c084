/*
 * Pairs one MessagingStyle message with a photo id and an optional function run when the
 * notification is cleared. The value is immutable, and equality and hashing cover all three
 * fields.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MessageStyleNotification {
    private final NotificationCompat.MessagingStyle.Message message;
    private final String photoId;
    private final Function0<Unit> onNotificationClearedCallback;

    public MessageStyleNotification(NotificationCompat.MessagingStyle.Message message, String photoId, Function0<Unit> onNotificationClearedCallback) {
        this.message = message;
        this.photoId = photoId;
        this.onNotificationClearedCallback = onNotificationClearedCallback;
    }

    public final NotificationCompat.MessagingStyle.Message getMessage() {
        return this.message;
    }

    /** What the coordinator runs when the notification is cleared. */
    public final Function0<Unit> getCancelAction() {
        // Returns the same function as getOnNotificationClearedCallback.
        return onNotificationClearedCallback;
    }

    public final Function0<Unit> getOnNotificationClearedCallback() {
        return this.onNotificationClearedCallback;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof MessageStyleNotification)) return false;
        MessageStyleNotification other = (MessageStyleNotification) object;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        if (!Intrinsics.areEqual(this.photoId, other.photoId)) return false;
        if (!Intrinsics.areEqual(this.onNotificationClearedCallback, other.onNotificationClearedCallback))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // message must be non-null for hashCode, though equals accepts null. Integer.hashCode
        // returns the int unchanged.
        int hash0 = Integer.hashCode(this.message.hashCode());
        int hash1 = (31 * hash0);
        int hash2 = Integer.hashCode(this.photoId == null ? 0 : this.photoId.hashCode());
        // The hash is ((31*message + photoId) * 31) + callback. For example, a message hash of 2
        // with null photo id and callback gives 62, then 1922.
        hash1 = (31 * (hash1 + hash2));
        // A null callback counts as 0.
        hash2 = (this.onNotificationClearedCallback != null ? this.onNotificationClearedCallback.hashCode() : 0);
        return (hash1 + (hash2));
    }

    @Override
    public String toString() {
        return "MessageStyleNotification(message=" + this.message + ", photoId=" + this.photoId + ", onNotificationClearedCallback=" + this.onNotificationClearedCallback + ")";
    }
}
