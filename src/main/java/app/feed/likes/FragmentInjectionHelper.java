/*
 * Writes the injected adapter and presenter into the fragment's fields; the fragment's getters
 * throw until these have run.
 */
package app.feed.likes;

import feed.users.FeedAudienceUsersAdapter;

public final class FragmentInjectionHelper
{
    public static void setAdapter(final FeedCommentLikeUsersFragment feedCommentLikeUsersFragment, final FeedAudienceUsersAdapter adapter) {
        feedCommentLikeUsersFragment.adapter = adapter;
    }

    public static void setLikePresenter(final FeedCommentLikeUsersFragment feedCommentLikeUsersFragment, final LikePresenter likePresenter) {
        feedCommentLikeUsersFragment.likePresenter = likePresenter;
    }
}
