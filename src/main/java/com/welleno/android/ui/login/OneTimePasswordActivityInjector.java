/*
 * Injection contract that OneTimePasswordHiltBase casts its generated component to, in order to
 * fill a OneTimePasswordActivity's members.
 */
package com.welleno.android.ui.login;

public interface OneTimePasswordActivityInjector {
    void inject(OneTimePasswordActivity oneTimePasswordActivity);
}
