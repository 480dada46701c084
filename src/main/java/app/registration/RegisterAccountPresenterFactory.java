/*
 * Static creation point for RegisterAccountPresenter, passing the SyncManager and
 * RegistrationManager straight to its constructor in that order.
 */
package app.registration;

import app.factory.ComponentFactory;
import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class RegisterAccountPresenterFactory implements ComponentFactory {
    public static RegisterAccountPresenter create(SyncManager registrationRepository, RegistrationManager registrationManager) {
        return new RegisterAccountPresenter(registrationRepository, registrationManager);
    }
}
