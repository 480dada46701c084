/*
 * Holds a BaseView subtype and tells callers whether it is ready to use.
 */
package com.welleno.android.ui.base;

public interface ViewContainer<V extends BaseView> {

    boolean isReady();

    V getView();
}
