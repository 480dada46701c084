/*
 * Declares the single hook through which a generated component injects a FeedSearchFragment.
 */
package feed.search;

public interface FeedSearchInjector {
    void injectFragment(FeedSearchFragment fragment);
}
