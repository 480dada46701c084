/*
 * Static setters that assign a presenter and a FeedListState straight to the picker fragment's
 * public fields, with no null checks.
 */
package feed.picker;

public final class FragmentStateInjector {
    public static void injectFeedListState(FeedRecipientPickerFragment fragment, FeedListState feedListState) {
        fragment.feedListState = feedListState;
    }

    public static void injectSearchPresenter(FeedRecipientPickerFragment fragment,
            FeedRecipientSearchPresenter searchPresenter) {
        fragment.searchPresenter = searchPresenter;
    }
}
