/*
 * Decides what the loader screen does with the session: when signed in it starts polling,
 * otherwise it tells the view the session is invalid, and either reaction runs only if isReady()
 * holds. Polling is stopped on pause and detach, and resumed only for a signed-in user.
 */
package com.welleno.android.ui.loader;

import app.sync.SyncManager;
import timber.log.Timber;

import com.welleno.android.ui.base.BasePresenter;

/**
 * A session counts as valid exactly when dataManager.isSignedIn() is true. Any other result is
 * treated as invalid.
 */
public class LoaderPresenter extends BasePresenter<LoaderView> {

  private final SyncManager dataManager;

  public LoaderPresenter(SyncManager dataManager) {
    this.dataManager = dataManager;
  }

  private void handleInvalidSession() {
    Timber.d("Invalid session discovered");

    if (isReady()) {
      getView().onInvalidSession();
    }
  }

  private void handleValidSession() {
    Timber.d("Valid session discovered");

    if (isReady()) {
      startPolling();
    }
  }

  @Override public void detachView() {
    // Stopping first keeps polling from running on after the view has gone.
    stopPolling();
    super.detachView();
  }

  void startPolling() {
    Timber.d("Begin polling session");
    dataManager.reinitializePolling(null);
    dataManager.clearFeed();
  }

  void stopPolling() {
    Timber.d("Kill polling session");
    dataManager.stopPolling();
  }

  void resumePolling() {
    if (dataManager.isSignedIn()) {
      startPolling();
    }
  }

  public void checkSession() {
    if (dataManager.isSignedIn()) {
      handleValidSession();
    } else {
      handleInvalidSession();
    }
  }
}
