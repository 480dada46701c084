/*
 * Static setters that write the repository and the state holder into BasicSearchFragment's public
 * fields, storing whatever value they are passed, null included.
 */
package com.welleno.android.ui.search;

import app.search3.SearchStateHolder;
import app.search.SearchRepository;

public final class SearchFragmentMembersInjector {
  public static void injectSearchAllPresenter(final BasicSearchFragment instance,
      SearchRepository searchAllPresenter) {
    instance.searchAllPresenter = searchAllPresenter;
  }

  public static void injectSearchManager(final BasicSearchFragment instance,
      SearchStateHolder searchManager) {
    instance.searchManager = searchManager;
  }
}
