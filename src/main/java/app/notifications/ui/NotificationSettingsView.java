/*
 * Callbacks the settings presenter uses to report a save's outcome.
 */
package app.notifications.ui;

import accountselect.AccountView;

public interface NotificationSettingsView extends AccountView {
    void onSaveSuccess();

    void onError(Throwable throwable);
}
