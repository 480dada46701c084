package app.di2;

/**
 * Aggregates the entry points of one injection component.
 */
public abstract class SessionHost
       implements app.notification.NotificationActionMembersInjector,
                  gh.d_2,
                  nh.a_2 {
   // Empty
}
