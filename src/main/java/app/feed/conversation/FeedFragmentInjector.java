package app.feed.conversation;

/**
 * The generated component implements this. HiltFeedFragmentBase calls inject at most once per
 * fragment instance.
 */
public interface FeedFragmentInjector {
    void inject(FeedEventDetailFragment fragment);
}
