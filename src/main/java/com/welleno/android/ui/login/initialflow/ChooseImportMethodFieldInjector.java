/*
 * Static setter that writes the given SyncManager directly into ChooseImportMethodActivity's
 * dataManager field.
 */
package com.welleno.android.ui.login.initialflow;

import app.sync.SyncManager;

public final class ChooseImportMethodFieldInjector {
  public static void injectDataManager(ChooseImportMethodActivity instance, SyncManager dataManager) {
    instance.dataManager = dataManager;
  }
}
