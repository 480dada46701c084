/*
 * Static helpers that assign a presenter and a PickerSelections holder directly to
 * EditProfileFragment's fields, with no checks on either value.
 */
package account.edit;

public final class AccountEditBinder {
    public static void setPresenter(EditProfileFragment editProfileFragment, AccountEditPresenter presenter) {
        editProfileFragment.editProfilePresenter = presenter;
    }

    public static void setSelections(EditProfileFragment editProfileFragment, PickerSelections selections) {
        editProfileFragment.chooserState = selections;
    }
}
