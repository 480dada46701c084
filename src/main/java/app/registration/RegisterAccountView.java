/*
 * Callbacks RegisterAccountPresenter drives: loading state, success through onSignInAction, and
 * classified registration errors.
 */
package app.registration;

import com.welleno.android.ui.base.BaseView;

public interface RegisterAccountView extends BaseView {

        void goBack();

        void showUseWorkEmail();

        void onSignInAction(int registerOption);

    void showRegistrationDisabled();

    void showLoading(boolean inProgress);

    void onError(Throwable throwable);
}
