/*
 * Injection entry point that the base fragment calls on attach.
 */
package app.feed.likes;

public interface FragmentInjector
{
    void inject(FeedCommentLikeUsersFragment fragment);
}
