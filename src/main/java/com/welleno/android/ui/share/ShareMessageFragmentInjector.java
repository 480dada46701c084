/*
 * Lets the component fill a ShareMessageFragment's fields.
 */
package com.welleno.android.ui.share;

public interface ShareMessageFragmentInjector {
    void inject(ShareMessageFragment shareMessageFragment);
}
