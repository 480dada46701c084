/*
 * Callbacks the edit presenter drives: progress, update success, and phone numbers rejected as
 * malformed or already taken.
 */
package account.edit;

import accountselect.LoadingAccountView;
import contactdetail.DirectoryContactView;

public interface AccountEditView extends LoadingAccountView, DirectoryContactView {
    void onAccountUpdated();

    void showProgress(boolean isShowing);

    void onPhoneNumberInvalid();

    void onPhoneNumberTaken();
}
