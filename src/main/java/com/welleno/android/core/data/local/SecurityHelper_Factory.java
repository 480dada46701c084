/*
 * Provider that builds a SecurityHelper from the Context given by the wrapped provider, with
 * nothing cached between calls.
 */
package com.welleno.android.core.data.local;

import android.content.Context;

import javax.inject.Provider;

public final class SecurityHelper_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public SecurityHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityHelper get() {
    // Each call creates a fresh helper, and with it a fresh in-memory token cache, so any sharing
    // must be arranged by the caller.
    return newInstance(contextProvider.get());
  }

  public static SecurityHelper_Factory create(Provider<Context> contextProvider) {
    return new SecurityHelper_Factory(contextProvider);
  }

  public static SecurityHelper newInstance(Context context) {
    return new SecurityHelper(context);
  }
}
