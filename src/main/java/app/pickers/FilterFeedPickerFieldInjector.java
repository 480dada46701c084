/*
 * Sets the two picker presenters on a FilterFeedPickerFragment's public fields; until both are
 * set, its presenter getters throw.
 */
package app.pickers;

public final class FilterFeedPickerFieldInjector {
    public static void setSecondSearchPresenter(FilterFeedPickerFragment instance, GroupPickerPresenter secondSearchPresenter) {
        instance.secondSearchPresenter = secondSearchPresenter;
    }

    public static void setSearchPresenter(FilterFeedPickerFragment instance, FeedSenderPickerPresenter searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }
}
