/*
 * Hook through which the generated component injects a NotificationSettingsFragment's
 * dependencies.
 */
package app.notifications.ui;

public interface FragmentInjector {
    void inject(final NotificationSettingsFragment fragment);
}
