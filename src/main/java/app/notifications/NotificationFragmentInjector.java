/*
 * Injection entry point that fills a NotificationFragment's dependencies.
 */
package app.notifications;

public interface NotificationFragmentInjector {

    void inject(NotificationFragment fragment);
}
