/*
 * Implemented by the fragment's generated component. SearchBaseFragment.inject casts to it to fill
 * BasicSearchFragment's fields.
 */
package com.welleno.android.ui.search;

public interface SearchFragmentInjector {
  void injectFragment(final BasicSearchFragment fragment);
}
