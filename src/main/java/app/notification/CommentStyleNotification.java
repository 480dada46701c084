/*
 * Pairs a big-text notification style with an optional function to run when the notification is
 * cleared. Equality and hashing use both fields, and the callback is compared by its own equals.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CommentStyleNotification {
    private final NotificationCompat.BigTextStyle message;
    private final Function0<Unit> onNotificationClearedCallback;
    public CommentStyleNotification(NotificationCompat.BigTextStyle message, Function0<Unit> onNotificationClearedCallback) {
        this.message = message;
        this.onNotificationClearedCallback = onNotificationClearedCallback;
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
        if (!(object instanceof CommentStyleNotification)) return false;
        CommentStyleNotification other = (CommentStyleNotification) object;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        if (!Intrinsics.areEqual(this.onNotificationClearedCallback, other.onNotificationClearedCallback))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // message is dereferenced directly, so hashCode throws if it is null, while equals accepts
        // null. Integer.hashCode of an int returns that int unchanged.
        int hash0 = Integer.hashCode(this.message.hashCode());
        int hash1 = (31 * hash0);
        // A null callback counts as 0. For example, a message hash of 5 with no callback gives
        // 31*5+0 = 155.
        int hash2 = Integer.hashCode(this.onNotificationClearedCallback == null ? 0 : this.onNotificationClearedCallback.hashCode());
        return (hash1 + hash2);
    }

    @Override
    public String toString() {
        return "CommentStyleNotification(message=" + this.message + ", onNotificationClearedCallback=" + this.onNotificationClearedCallback + ")";
    }
}
