/*
 * Declares the injection entry point for a LoginActivity's dependencies.
 */
package com.welleno.android.ui.login;

public interface LoginComponent {
    void inject(LoginActivity activity);
}
