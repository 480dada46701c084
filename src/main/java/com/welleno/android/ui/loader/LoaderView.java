/*
 * Callback the loader presenter uses when no signed-in session exists.
 */
package com.welleno.android.ui.loader;

import com.welleno.android.ui.base.BaseView;

public interface LoaderView extends BaseView {

  void onInvalidSession();
}
