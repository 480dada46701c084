/*
 * Navigation contract whose activity target for MainActivity is created once per instance;
 * getActivityTarget returns that same object on every call.
 */
package com.welleno.android.ui.base;

import com.welleno.android.ui.main.MainActivity;

import launcher.HomeIntentContract;
import launcher.NavigationContracts;

public final class MainNavigator implements NavigationContracts {

    private final HomeIntentContract mainActivityTarget;

    public MainNavigator() {
        mainActivityTarget = new HomeIntentContract(MainActivity.class);
    }

    @Override
    public HomeIntentContract getActivityTarget() {
        return mainActivityTarget;
    }
}
