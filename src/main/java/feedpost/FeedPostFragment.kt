package feedpost

import androidx.core.os.bundleOf
import app.feed.conversation.FeedEventDetailFragment

/**
 * The post screen (FeedEventDetailFragment) for a post action: a post (contentId) or the story of
 * a post (referenceId), scrolled to a comment (commentId), in the thread of a comment (its reply
 * quoting threadCommentId), and where it was opened from (a team's or channel's id, a
 * notification), which goes with the screen in its arguments.
 */
object FeedPostFragment {

    @JvmStatic
    fun newInstance(
        contentId: String? = null,
        referenceId: String? = null,
        threadCommentId: String?,
        sourceId: String?,
        commentId: String?,
        isChannel: Boolean,
        isGroup: Boolean,
        isNotification: Boolean
    ): FeedEventDetailFragment =
        FeedEventDetailFragment.factory.newInstance(contentId, referenceId, null, threadCommentId, commentId, false, false, false).apply {
            arguments = bundleOf(
                ARG_SOURCE_ID to sourceId,
                ARG_IS_CHANNEL to isChannel,
                ARG_IS_GROUP to isGroup,
                ARG_IS_NOTIFICATION to isNotification
            )
        }

    /** The tag of the screen for the post or story [id]; a thread's screen has a tag of its own. */
    @JvmStatic
    fun tagFor(id: String, isThread: Boolean): String = FeedEventDetailFragment.factory.buildTag(id, isThread)

    const val ARG_SOURCE_ID = "source_id"
    const val ARG_IS_CHANNEL = "is_channel"
    const val ARG_IS_GROUP = "is_group"
    const val ARG_IS_NOTIFICATION = "is_notification"
}
