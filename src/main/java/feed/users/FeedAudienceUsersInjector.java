/*
 * Static setters that write the adapter and presenter straight into a FeedAudienceUsersFragment's
 * public fields, with no null check.
 */
package feed.users;

public final class FeedAudienceUsersInjector {
    public static void injectAdapter(FeedAudienceUsersFragment fragment, FeedAudienceUsersAdapter adapter) {
        fragment.adapter = adapter;
    }
    public static void injectPresenter(FeedAudienceUsersFragment fragment, FeedAudiencePresenter presenter) {
        fragment.audiencePresenter = presenter;
    }
}
