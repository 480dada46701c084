/*
 * Injection entry point that InjectableFragment.inject calls once per ExpandFeedAudienceFragment.
 */
package feed.audience;

public interface ExpandFeedAudienceInjector {
    void inject(ExpandFeedAudienceFragment instance);
}
