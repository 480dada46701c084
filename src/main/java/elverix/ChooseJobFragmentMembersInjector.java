package elverix;

import account.edit.PickerSelections;

public final class ChooseJobFragmentMembersInjector {

    /**
     * These setters write the fields directly, which is why chooserState and searchPresenter
     * cannot be private.
     */
    public static void injectChooserState(ChooseJobFragment $this$chooserState, PickerSelections selections) {
        $this$chooserState.chooserState = selections;
    }

    public static void injectSearchPresenter(ChooseJobFragment $this$searchPresenter, JobTitleSearchPresenter jobTitleSearchPresenter) {
        $this$searchPresenter.searchPresenter = jobTitleSearchPresenter;
    }
}
