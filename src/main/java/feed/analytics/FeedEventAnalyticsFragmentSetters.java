/*
 * Static setters, one for each injected fragment field, that write presenter, adapter and
 * eventTracker directly. They do no null check, so a null written here only shows up later, when
 * getPresenter or getAdapter throws on the missing value.
 */
package feed.analytics;

import app.clientaction.ClientActionHandler;

import feed.analytics2.FeedDelegateAdapter;

public final class FeedEventAnalyticsFragmentSetters {
    public static void setAdapter(FeedEventAnalyticsFragment feedEventAnalyticsFragment, FeedDelegateAdapter feedDelegateAdapter) {
        feedEventAnalyticsFragment.adapter = feedDelegateAdapter;
    }

    public static void setEventTracker(FeedEventAnalyticsFragment feedEventAnalyticsFragment, ClientActionHandler clientActionHandler) {
        feedEventAnalyticsFragment.eventTracker = clientActionHandler;
    }

    public static void setPresenter(FeedEventAnalyticsFragment feedEventAnalyticsFragment, FeedEventAnalyticsPresenter feedEventAnalyticsPresenter) {
        feedEventAnalyticsFragment.presenter = feedEventAnalyticsPresenter;
    }
}
