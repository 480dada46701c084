/*
 * Static setters that each assign one presenter into its field on a SettingsFragment, so injection
 * can fill those fields from outside the fragment.
 */
package app.fragment;

import account.edit.AccountEditPresenter;
import snooze.SnoozePresenter;

public final class FragmentFieldSetters {
    public static void injectEditProfilePresenter(SettingsFragment settingsFragment, AccountEditPresenter accountEditPresenter) {
        settingsFragment.editProfilePresenter = accountEditPresenter;
    }

    public static void injectSettingsPresenter(SettingsFragment settingsFragment, AccountSettingsPresenter accountSettingsPresenter) {
        settingsFragment.settingsPresenter = accountSettingsPresenter;
    }

    public static void injectSnoozePresenter(SettingsFragment settingsFragment, SnoozePresenter snoozePresenter) {
        settingsFragment.snoozePresenter = snoozePresenter;
    }
}
