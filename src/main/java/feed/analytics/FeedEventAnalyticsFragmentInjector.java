/*
 * Component entry point that sets a FeedEventAnalyticsFragment's injected fields.
 */
package feed.analytics;

public interface FeedEventAnalyticsFragmentInjector {
    void inject(FeedEventAnalyticsFragment feedEventAnalyticsFragment);
}
