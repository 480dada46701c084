/*
 * Injection entry point: BaseOpenMailActivity casts its component to this type and calls it to
 * fill OpenMailActivity's fields.
 */
package com.welleno.android.ui.forgotpassword;

public interface OpenMailComponent {
    void inject(OpenMailActivity openMailActivity);
}
