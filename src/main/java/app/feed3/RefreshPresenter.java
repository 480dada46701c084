/*
 * Decides whether to show the restricted-feed prompt. checkRestrictedFeed delegates to
 * ReloadablePresenter's default load, with this presenter supplying SyncManager, a Disposable slot
 * and resultConsumer.
 */
package app.feed3;

import app.organisation.Organisation;
import app.organisation2.ReloadablePresenter;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RefreshPresenter extends BasePresenter<RefreshView> implements ReloadablePresenter<RefreshView> {
  private final SyncManager dataManager;
  /**
   * The only Disposable slot, read and written through getSubscription and setSubscription.
   */
  private Disposable disposable;

  public RefreshPresenter(SyncManager dataManager) {
    super();
    this.dataManager = dataManager;
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  @Override
  public Disposable getSubscription() {
    return disposable;
  }

  @Override
  public void setSubscription(Disposable value) {
    disposable = value;
  }


  public void checkRestrictedFeed() {
      ReloadablePresenter.DefaultImpls.load(this);
  }

  @Override
  public Consumer<UiModel<Organisation>> resultConsumer() {
    return (uiModel) -> {
      Organisation organisation = (Organisation) uiModel.getItems();

      // All five conditions must hold: an organisation is present, the load succeeded, some
      // permissions are missing, the organisation is not dirty, and the dialog has not been seen.
      // Otherwise nothing happens, and the view is never told to hide the prompt.
      if (organisation != null &&
              uiModel.getSuccess() &&
              organisation.lacksSomePermissions() &&
              !organisation.isDirty() &&
              !this.getDataManager().getRestrictedDialogSeen()) {
        RefreshView view = this.getView();
        if (view != null) {
          view.showRefreshPrompt();
        }
      }
    };
  }
}
