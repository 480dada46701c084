/*
 * Component contract that SecureAccountActivityBase.inject casts to in order to fill the
 * activity's fields.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

public interface SecureAccountInjector {
  void injectSecureAccountActivity(SecureAccountActivity secureAccountActivity);
}
