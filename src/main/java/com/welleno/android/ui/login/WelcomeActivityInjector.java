/*
 * Injection contract that WelcomeHiltBase casts its generated component to, in order to fill a
 * WelcomeActivity's members.
 */
package com.welleno.android.ui.login;

public interface WelcomeActivityInjector {
    void inject(WelcomeActivity welcomeActivity);
}
