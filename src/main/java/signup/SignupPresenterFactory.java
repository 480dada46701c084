/*
 * The presenter's constructor is package-private, so create is how other packages obtain one with
 * its two dependencies.
 */
package signup;

import app.sync.SyncManager;
import app.sync.RegistrationManager;
import app.factory.ComponentFactory;

public final class SignupPresenterFactory implements ComponentFactory {
  public static SignupPresenter create(SyncManager dataManager, RegistrationManager analytics) {
    return new SignupPresenter(dataManager, analytics);
  }
}
