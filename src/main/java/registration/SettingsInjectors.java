/*
 * Stores a RegistrationPresenter in the fragment's saveProfilePresenter field by direct
 * assignment.
 */
package registration;

public final class SettingsInjectors {
    public static void injectSettingsAdapter(ConfirmRegistrationFragment fragment, RegistrationPresenter presenter) {
        fragment.saveProfilePresenter = presenter;
    }
}
