/*
 * Static setters that injection calls to fill ProfilePhotoFragment's public presenter, navigation
 * and registration fields. Each setter assigns the given value as is, so the fragment's getters
 * throw only when a setter was never called.
 */
package profile;

import launcher.NavigationContracts;

import signup.SignupPresenter;

import app.sync.RegistrationManager;

/**
 * Assigns the injected dependencies to the fragment's fields.
 */
public final class ProfilePhotoFragmentFields {
  public static void setFinishRegistrationPresenter (ProfilePhotoFragment instance, SignupPresenter finishRegistrationPresenter) {
    instance.finishRegistrationPresenter = finishRegistrationPresenter;
  }

  public static void setNavigationContracts (ProfilePhotoFragment instance, NavigationContracts navigationContracts) {
    instance.navigationContracts = navigationContracts;
  }

  public static void setRegistrationManager (ProfilePhotoFragment instance, RegistrationManager registrationManager) {
    instance.registrationManager = registrationManager;
  }
}
