package signup;

import data.DataManager;
import app.sync.RegistrationManager;
import factory.ComponentFactory;

public final class SignupPresenterFactory implements ComponentFactory {
  /**
   * Public entry point, needed because the SignupPresenter constructor is package-private.
   */
  public static SignupPresenter create(DataManager dataManager, RegistrationManager analytics) {
    return new SignupPresenter(dataManager, analytics);
  }
}
