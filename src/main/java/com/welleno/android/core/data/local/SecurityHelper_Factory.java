package com.welleno.android.core.data.local;

import android.content.Context;

import bi.a_2;

public final class SecurityHelper_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  public SecurityHelper_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityHelper get() {
    // Builds a new SecurityHelper, and so a new TinkCipher, on every get(); nothing is cached
    // here.
    return newInstance(contextProvider.get());
  }

  public static SecurityHelper_Factory create(a_2<Context> contextProvider) {
    return new SecurityHelper_Factory(contextProvider);
  }

  public static SecurityHelper newInstance(Context context) {
    return new SecurityHelper(context);
  }
}
