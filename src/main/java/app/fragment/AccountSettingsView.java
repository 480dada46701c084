/*
 * Callbacks the settings presenter uses for version display, version errors and logout results.
 */
package app.fragment;

import accountselect.AccountView;

public interface AccountSettingsView extends AccountView {

    void showVersion(String appVersion);

    void showVersionError(String errorMessage);

    void showLogoutError(String errorMessage);

    void onLogoutSuccess();

}
