/*
 * Stateless singleton function that turns stored notification events into UI notification items;
 * observeNotifications maps each emitted list through it.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notification2.NotificationEvent;

final class NotificationListMapper extends Lambda implements Function1 {
    public static final NotificationListMapper INSTANCE = new NotificationListMapper();

    public final List<NotificationItem.Notification> invoke(List<NotificationEvent> notifications) {
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        return NotificationItem.Notification.Companion.from(notifications);
    }

    NotificationListMapper() {
        super(1);
    }

    /**
     * Untyped entry used through Function1; it casts and forwards to the typed invoke, so an
     * argument that is not a list fails with ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return invoke((List<NotificationEvent>) obj);
    }
}
