package app.di2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Aggregates the entry points of one injection component.
 */
public abstract class SessionHost
       implements app.notification.NotificationActionMembersInjector,
                  ServiceComponent,
                  GeneratedComponent {
   // Empty
}
