/*
 * Declares the call that TabLayoutBase makes on its generated component to fill a TabLayout's
 * fields.
 */
package com.welleno.android.core.ui.tab;

public interface TabLayoutInjector {
    void inject(TabLayout tabLayout);
}
