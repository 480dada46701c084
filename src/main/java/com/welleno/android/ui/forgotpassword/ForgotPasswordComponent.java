/*
 * Injection entry point: BaseForgotPasswordActivity casts its component to this type and calls it
 * to fill the activity's fields.
 */
package com.welleno.android.ui.forgotpassword;

public interface ForgotPasswordComponent {
    void inject(ForgotPasswordActivity forgotPasswordActivity);
}
