/*
 * Declares the injection entry point that fills a ConfirmNumberActivity's dependencies.
 */
package com.welleno.android.ui.login;

public interface ConfirmNumberComponent {
    void inject(ConfirmNumberActivity activity);
}
