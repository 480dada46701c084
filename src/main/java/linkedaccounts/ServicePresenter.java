/*
 * Loads one service through the sync manager and hands it, or an error, to an attached
 * ServiceView.
 */
package linkedaccounts;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.sync.EventBus;
import app.sync.SyncManager;
import integration.model.LinkedAccountService;
import timber.log.Timber;

public final class ServicePresenter extends TokenRefreshPresenter<ServiceView> {

  private final SyncManager dataManager;

  private static void logStreamComplete() {
    Timber.d("Get service stream complete");
  }

  public ServicePresenter(SyncManager dataManager, EventBus rxEventBus) {
    super(dataManager, rxEventBus);
    this.dataManager = dataManager;
  }

  /**
   * Does nothing without an attached view. Only the first emission of getService is taken, and it
   * is delivered on the main thread; each callback reads the view again because it may have been
   * detached in the meantime. A stream that ends without emitting only logs completion.
   */
  public final void loadService(String serviceId) {
    if (getView() != null) {
      Maybe<LinkedAccountService> maybe = getDataManager().getService(serviceId).firstElement().observeOn(AndroidSchedulers.mainThread());
      maybe.subscribe(service -> {
        ServiceView view = getView();
        if (view != null) {
          view.showService(service);
        }
      }, error -> {
        ServiceView view = getView();
        if (view != null) {
          view.onError(error);
        }
      }, () -> logStreamComplete());
    }
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }
}
