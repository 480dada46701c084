/*
 * Injection contract whose implementation fills the fields of a ConfirmRegistrationFragment.
 */
package registration;

public interface SettingsInjector {
    void inject(ConfirmRegistrationFragment fragment);
}
