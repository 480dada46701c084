/*
 * Injection entry point: FeedHiltFragment casts its generated component to this type and calls
 * inject on attach.
 */
package feed.filtered;

public interface FeedPagerInjector {
   void inject(FilteredFeedPagerFragment fragment);
}
