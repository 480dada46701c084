/*
 * Stores an EventBus into a BottomSheetContainerFragment's rxEventBus field during injection.
 */
package com.welleno.android.ui.base;

import app.sync.EventBus;

public final class PresenterMembersInjector {
    public static void injectRemoteConfig(BottomSheetContainerFragment bottomSheetContainerFragment, EventBus _rxEventBus) {
        bottomSheetContainerFragment.rxEventBus = _rxEventBus;
    }
}
