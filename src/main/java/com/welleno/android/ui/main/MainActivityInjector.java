package com.welleno.android.ui.main;

/**
 * Member injector for MainActivity. MainActivityBase casts its component to this type.
 */
public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
