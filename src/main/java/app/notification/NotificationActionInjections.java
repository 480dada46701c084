/*
 * Writes the sync manager, messenger and notification coordinator straight into a
 * NotificationActionService's fields, one static setter each, for an injector to call.
 */
package app.notification;

import com.welleno.android.core.notification.NotificationActionService;

import app.sync.ConversationMessenger;
import app.sync.SyncManager;

public final class NotificationActionInjections {
    public static void injectDataManager(NotificationActionService service,
        SyncManager dataManager) {
        // The service lives in another package, so these fields must be public for this assignment
        // to compile.
        service.dataManager = dataManager;
    }

    public static void injectMessagingService(NotificationActionService service,
        ConversationMessenger messagingService) {
        service.messagingService = messagingService;
    }

    public static void injectNotificationService(NotificationActionService service,
        NotificationCoordinator notificationService) {
        service.notificationService = notificationService;
    }
}
