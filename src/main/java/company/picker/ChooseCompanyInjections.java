/*
 * Static setters that write a ChooseCompanyFragment's two injectable fields directly; each call
 * overwrites the previous value, including with null.
 */
package company.picker;

import account.edit.PickerSelections;

public final class ChooseCompanyInjections {

    public static void setChooserState(ChooseCompanyFragment fragment, PickerSelections chooserState) {
        fragment.chooserState = chooserState;
    }

    public static void setSearchPresenter(ChooseCompanyFragment fragment, CompanySearchPresenter searchPresenter) {
        fragment.searchPresenter = searchPresenter;
    }

}
