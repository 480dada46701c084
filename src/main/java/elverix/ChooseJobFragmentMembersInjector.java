/*
 * Static setters that write the injected picker selections and job-title search presenter straight
 * into a ChooseJobFragment's public fields; each call overwrites any earlier value.
 */
package elverix;

import account.edit.PickerSelections;

public final class ChooseJobFragmentMembersInjector {

    public static void injectChooserState(ChooseJobFragment chooseJobFragment, PickerSelections selections) {
        chooseJobFragment.chooserState = selections;
    }

    public static void injectSearchPresenter(ChooseJobFragment chooseJobFragment, JobTitleSearchPresenter jobTitleSearchPresenter) {
        chooseJobFragment.searchPresenter = jobTitleSearchPresenter;
    }
}
