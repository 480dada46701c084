/*
 * Screen callbacks that the import-contact-details presenter drives: a loading flag, the login
 * methods returned on success, and one method for each error outcome it distinguishes.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.ui.base.BaseView;

public interface ImportContactDetailsView extends BaseView {
    void showLoginMethods(LoginMethods loginMethods);

    void showGenericError();

    void showOrganisationDisabled();

    void setLoading(boolean inProgress);

    void showMissingContactDetails();

    void showContactDetailsSet();

    void showUserDisabled();
}
