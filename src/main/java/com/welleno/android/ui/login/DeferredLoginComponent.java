/*
 * Declares the injection entry point for a DeferredLoginActivity's dependencies.
 */
package com.welleno.android.ui.login;

public interface DeferredLoginComponent {
    void inject(DeferredLoginActivity activity);
}
