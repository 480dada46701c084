/*
 * Static setters that each assign one dependency straight into a package-visible field of a
 * ServiceLinkDialog: its ServicePresenter, its GoogleAccountLinkPresenter or its EventBus.
 */
package linkedaccounts;

import app.account.link.GoogleAccountLinkPresenter;
import app.sync.EventBus;

public final class FragmentFieldInjector {

    public static void injectFactory(ServiceLinkDialog dialogFragment, ServicePresenter presenter){
        dialogFragment.connectorPresenter = presenter;
    }
    public static void injectCoordinator(ServiceLinkDialog dialogFragment, GoogleAccountLinkPresenter presenter){
        dialogFragment.googleAuthPresenter = presenter;
    }
    public static void injectEventBus(ServiceLinkDialog dialogFragment, EventBus eventBus){
        dialogFragment.rxEventBus = eventBus;
    }
}
