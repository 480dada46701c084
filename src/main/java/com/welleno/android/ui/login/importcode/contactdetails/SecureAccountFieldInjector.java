/*
 * Static setters that store a SyncManager, an ImportContactDetailsPresenter and a
 * RegistrationManager directly into SecureAccountActivity's fields, which is why those fields
 * cannot be private.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class SecureAccountFieldInjector {
  public static void injectDataManager(SecureAccountActivity instance, SyncManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPresenter(SecureAccountActivity instance,
      ImportContactDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryStore(SecureAccountActivity instance,
      RegistrationManager secondaryStore) {
    instance.secondaryStore = secondaryStore;
  }
}
