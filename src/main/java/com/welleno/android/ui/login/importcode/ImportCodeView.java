/*
 * Callbacks the presenter uses to show loading, each validation failure case and a successfully
 * validated code.
 */
package com.welleno.android.ui.login.importcode;

import com.welleno.android.ui.login.DebugLoginView;

public interface ImportCodeView extends DebugLoginView {
    void showCodeNotFound();

    void showGenericError();

    void showInvalidCode();

    void showLoading(boolean inProgress);

    void showOrganisationDisabled();

    void showUnknownError(Throwable throwable);

    void showValidatedCode(boolean requiresContactDetails, String importCode, boolean isOtpSentToPhone);
}
