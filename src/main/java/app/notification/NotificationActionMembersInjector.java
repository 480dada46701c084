/*
 * Declares the one call that fills a notification action service's dependency fields.
 */
package app.notification;

import com.welleno.android.core.notification.NotificationActionService;

/**
 * Injects [NotificationActionService]
 */
public interface NotificationActionMembersInjector {
    void injectMembers(NotificationActionService service);
}
