package com.welleno.android.ui.login.initialflow;

/**
 * Component contract that ChooseImportMethodActivityBase.inject casts to in order to fill the
 * activity's fields.
 */
public interface ChooseImportMethodInjector {
  void injectActivity(ChooseImportMethodActivity activity);
}
