/*
 * Injection entry point: the base activity casts its generated component to this type to fill the
 * activity's injected fields.
 */
package com.welleno.android.ui.resetpassword;

public interface ResetPasswordActivityInjector {

    void inject(ResetPasswordActivity activity);
}
