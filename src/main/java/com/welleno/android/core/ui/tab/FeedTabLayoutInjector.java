/*
 * Declares the call that FeedTabScrollView makes on its generated component to fill a
 * FeedTabLayout's fields.
 */
package com.welleno.android.core.ui.tab;

public interface FeedTabLayoutInjector {
    void inject(FeedTabLayout feedTabLayout);
}
