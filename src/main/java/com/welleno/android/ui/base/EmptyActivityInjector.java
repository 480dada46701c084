/*
 * Declares the call that injects dependencies into an EmptyActivity.
 */
package com.welleno.android.ui.base;

public interface EmptyActivityInjector {
    void inject(EmptyActivity emptyActivity);
}
