/*
 * Declares the call that injects dependencies into a BottomSheetContainerFragment.
 */
package com.welleno.android.ui.base;

public interface ActivityComponent {
    void inject(BottomSheetContainerFragment fragment);
}
