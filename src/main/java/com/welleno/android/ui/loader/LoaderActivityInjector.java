/*
 * Static setters that write the injected context and presenter straight into a LoaderActivity's
 * public fields, one setter per field.
 */
package com.welleno.android.ui.loader;

import android.content.Context;

public final class LoaderActivityInjector {

  public static void setContext(LoaderActivity loaderActivity, Context context) {
    loaderActivity.context = context;
  }

  public static void setPresenter(LoaderActivity loaderActivity, LoaderPresenter presenter) {
    loaderActivity.loaderPresenter = presenter;
  }
}
