package com.welleno.android.ui.login;

import com.welleno.android.ui.base.BaseView;

public interface MagicLinkView extends BaseView {
    void showEmailSent();

    void showEmailError();

    void showEmail(String email);

    void showToken(String token);

    /**
     * The presenter passes dataManager.getCurrentEmail() as email here, not the email from the link.
     */
    void showLinkError(String headerMessage, String email);
}
