package com.welleno.android.ui.registration;

/**
 * Component entry point that fills the injected fields of a RegistrationActivity.
 */
public interface RegistrationActivityInjector {
    void inject(RegistrationActivity registrationActivity);
}
