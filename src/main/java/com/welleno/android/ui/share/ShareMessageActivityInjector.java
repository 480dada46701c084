/*
 * Lets the component fill a ShareMessageActivity's fields.
 */
package com.welleno.android.ui.share;

public interface ShareMessageActivityInjector {
    void inject(ShareMessageActivity shareMessageActivity);
}
