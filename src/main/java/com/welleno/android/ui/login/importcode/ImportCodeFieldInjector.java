/*
 * Static setters that assign the three public fields of ImportCodeBaseActivity. Each call writes
 * one field directly.
 */
package com.welleno.android.ui.login.importcode;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

/**
 * Class to hold static dependency injection methods for
 * {@link ImportCodeBaseActivity} injection.
 */
public final class ImportCodeFieldInjector {
  /**
   * Each setter overwrites any value already present.
   */
  public static void setDataManager(ImportCodeBaseActivity instance, SyncManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void setImportCodePresenter(ImportCodeBaseActivity instance,
      ImportCodePresenter importCodePresenter) {
    instance.importCodePresenter = importCodePresenter;
  }

  public static void setRegistrationManager(ImportCodeBaseActivity instance,
      RegistrationManager registrationManager) {
    instance.registrationManager = registrationManager;
  }
}
