/*
 * Binds a feed comment row: implementors supply the header, social and footer views, and
 * CommentBinder fills them from a FeedCommentListItem.Comment. bind runs the implementor's
 * bindComment first, then the like and reply controls, the more button, the avatar indent and the
 * pending or error footer, and finally the onItemBound hook. Taps are never handled here; each one
 * becomes a MessageAction pushed onto actionStream. bindHeader and bindThreadClick are separate
 * entry points that callers invoke on their own.
 */
package app.feed.comment3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.organisation.Permission
import app.sync.SyncManager as DataManager
import app.tint.getDimensionPixelSizeRes
import app.tint.getSpacingLarge
import app.tint.dpToPx
import app.tint.setEnabledWithAlpha
import app.tint.setItalic
import app.tint.setMarginsRelativeDefaults
import app.tint.setVisibleOrGone
import app.ui.listeners.setOnClickCoroutine
import app.util.DateFormatter
import app.util.initials
import app.util.TextUtilsKt
import app.tint.setPaddingPx
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.user.model.ConversationMention
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView

interface BaseCommentViewHolder {

    // header
    val avatar: AvatarView
    val nameView: TextView
    val timestampView: TextView
    val detailsLine: AppCompatTextView
    val moreButton: ImageView

    // social
    val likeButton: AppCompatTextView
    val likeCountView: View
    val likeCount: AppCompatTextView
    val replyButton: AppCompatTextView
    val threadDivider: View

    // footers
    val pendingView: View
    val errorView: View
    val errorIcon: View
    val retryButton: View
    val progressView: View

    // internal - other
    val threadView: View

    /**
     * Every click handler in CommentBinder reports through this relay, so whoever subscribes to it
     * decides what a tap does.
     */
    val actionStream: Relay<MessageAction>

    /**
     * Within CommentBinder this is read only by bindThreadClick, for the isRelevantCommentsEnabled
     * flag.
     */
    val dataManager: DataManager

    object CommentBinder {

        /**
         * onItemBound runs after every common step, so an override sees, and may adjust, all the
         * views the binder has just set.
         */
        fun bind(holder: BaseCommentViewHolder, item: FeedCommentListItem.Comment) = with(holder) {

            bindComment(item)

            bindSocialButtons(item)

            // common view settings
            bindMoreButton(item)
            bindAvatar(item)
            bindError(item)

            onItemBound(item)
        }

        /**
         * isError is checked before isConfirmed, so an item flagged as both shows the error
         * footer. The retry listener exists only in the error state and is cleared otherwise, so a
         * recycled row cannot retry an earlier item.
         */
        private fun BaseCommentViewHolder.bindError(item: BasicConversationItem) {
            when {
                item.isError -> {
                    errorView.visibility = View.VISIBLE
                    errorIcon.visibility = View.VISIBLE
                    pendingView.visibility = View.GONE
                    // progressView is dimmed in both the error and pending states and is only
                    // fully enabled once the item is confirmed.
                    progressView.setEnabledWithAlpha(false)

                    retryButton.setOnClickCoroutine { actionStream.accept(MessageAction.RetryClicked(item)) }
                }

                item.isConfirmed -> {
                    progressView.setEnabledWithAlpha(true)
                    pendingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    errorIcon.visibility = View.GONE
                    retryButton.setOnClickListener(null)
                }

                else -> {
                    progressView.setEnabledWithAlpha(false)
                    pendingView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                    errorIcon.visibility = View.GONE
                    retryButton.setOnClickListener(null)
                }
            }
        }

        /**
         * Replies are indented by feed_comment_reply_indent, while top-level comments get the
         * large spacing value, as the margin passed to setMarginsRelativeDefaults.
         */
        private inline fun BaseCommentViewHolder.bindAvatar(item: BasicConversationItem) {

            avatar.setMarginsRelativeDefaults(
                if (item.isReply()) {
                    avatar.context.getDimensionPixelSizeRes(R.dimen.feed_comment_reply_indent)
                } else {
                    avatar.context.getSpacingLarge()
                }
            )
        }

        private fun BaseCommentViewHolder.bindLikeButtons(comment: FeedCommentListItem.Comment) {

            // A comment with no event counts as lacking permission, so the like button is dimmed
            // and gets no listener.
            val hasPermission = comment.event?.hasPermission(Permission.CanLikeFeedComments.INSTANCE) ?: false

            // A null likeCount becomes 0 and a null like counts as not liked; for example,
            // likeCount null gives 0, so the count view is hidden below.
            val likeCount = comment.likeCount ?: 0
            val isLiked = comment.like == true

            val buttonColor = ContextCompat.getColor(
                likeButton.context, when {
                    isLiked -> R.color.interactive
                    else -> R.color.text_secondary
                }
            )

            likeButton.setTextColor(buttonColor)
            likeButton.setItalic(isLiked)

            likeButton.setEnabledWithAlpha(hasPermission)

            // bind like button
            if (comment.isConfirmed) {
                likeButton.setVisibleOrGone(true)
                if (hasPermission) {
                    // The tapped view is dimmed at once to block repeat taps until the row is
                    // rebound. The toggle asks for the opposite of the current state, with null
                    // treated as not liked, so it requests true.
                    likeButton.setOnClickCoroutine {
                        it?.setEnabledWithAlpha(false)
                        actionStream.accept(MessageAction.MessageToggle(comment.id, comment.like != true))
                    }
                }
            } else {
                likeButton.setVisibleOrGone(false)
            }

            // bind like count
            if (likeCount > 0 && !comment.isError) {
                likeCountView.setVisibleOrGone(true)
                this.likeCount.text = likeCount.toString()
                if (comment.isConfirmed) {
                    likeCountView.setOnClickCoroutine {
                        actionStream.accept(MessageAction.MessageSelected(comment.id))
                    }
                }
            } else {
                likeCountView.setVisibleOrGone(false)
            }
        }

        /**
         * Deleted comments hide the button. Others show it, but it is dimmed until confirmed; the
         * listener is attached either way.
         */
        private fun BaseCommentViewHolder.bindMoreButton(comment: FeedCommentListItem.Comment) {

            moreButton.run {
                when {
                    comment.isDeleted() -> setVisibleOrGone(false)
                    else -> {
                        setVisibleOrGone(true)
                        setEnabledWithAlpha(comment.isConfirmed)
                        setOnClickCoroutine { actionStream.accept(MessageAction.CommentClicked(comment)) }
                    }
                }
            }
        }

        fun bindThreadClick(holder: BaseCommentViewHolder, item: BasicConversationItem) = with(holder) {

            // The thread view is shown only when the item is relevant to the user and the feature
            // flag is on; the click listener is set in both cases.
            threadView.setVisibleOrGone(item.isRelevantToUser() && dataManager.isRelevantCommentsEnabled)

            threadView.setOnClickListener { onThreadClick(it) }
        }

        /**
         * The clicked view is not used; every thread tap emits MessageAction.Ignore.INSTANCE.
         */
        private fun BaseCommentViewHolder.onThreadClick(clickedView: View) {

            actionStream.accept(MessageAction.Ignore.INSTANCE)
        }

        private fun BaseCommentViewHolder.bindReplyLabel(comment: FeedCommentListItem.Comment) {

            // commentsClosed must be exactly false, so a missing event, which gives a null, blocks
            // commenting just as a closed thread does.
            val canComment = comment.event?.hasPermission(Permission.CanSendFeedComments.INSTANCE) == true &&
                    comment.isConfirmed && comment.event?.commentsClosed == false

            replyButton.setEnabledWithAlpha(canComment)

            when {
                // The reply button stays visible but dimmed when the comment is confirmed and open
                // but the user lacks CanSendFeedComments.
                !comment.isConfirmed || comment.event?.commentsClosed != false -> {
                    replyButton.setVisibleOrGone(false)
                    threadDivider.setVisibleOrGone(false)
                }
                else -> {
                    retryButton.setPaddingPx(dpToPx(0))
                    replyButton.setVisibleOrGone(true)
                    threadDivider.setVisibleOrGone(true)

                    if (canComment) {
                        bindReplyClick(comment)
                    }
                }
            }
        }

        private fun BaseCommentViewHolder.bindReplyClick(comment: FeedCommentListItem.Comment) {

            // Only replies carry a mention of their author into the reply action, with a null
            // userId sent as an empty string; top-level comments send null.
            val mention = when {
                comment.isReply() -> ConversationMention(
                    comment.userId ?: "",
                    comment.recipient,
                    comment.initials,
                    comment.photoId
                )

                else -> null
            }

            replyButton.setOnClickCoroutine {
                actionStream.accept(
                    MessageAction.MentionClicked(
                        comment, comment.event?.eventId, mention
                    )
                )
            }
        }

        private fun BaseCommentViewHolder.bindSocialButtons(comment: FeedCommentListItem.Comment) {
            when {
                // Comments without social buttons hide all four social views, and neither the like
                // nor the reply logic runs.
                !comment.hasSocialButtons() -> {
                    likeButton.setVisibleOrGone(false)
                    likeCountView.setVisibleOrGone(false)

                    replyButton.setVisibleOrGone(false)
                    threadDivider.setVisibleOrGone(false)
                }

                else -> {
                    bindLikeButtons(comment)
                    bindReplyLabel(comment)
                    bindReplyClick(comment)
                    bindError(comment)
                }
            }
        }

        fun bindHeader(holder: BaseCommentViewHolder, item: FeedCommentListItem.Comment) = with(holder) {

            // The previous avatar is cleared first, so a recycled row never briefly shows the last
            // item's image.
            avatar.clearAvatar()

            avatar.bindAvatar(
                item.photoId,
                item.initials ?: item.recipient.initials(),
                null, AvatarShape.create(!TextUtilsKt.isGroupId(item.id)), null
            )

            // Presence status and the profile click are bound only for non-alias items.
            if (!item.isAlias()) {
                avatar.bindUserStatus(item.userPresenceStatus)
                avatar.bindClickEvent(item.userId)
            }

            // The "you" label replaces the name only for the user's own non-alias comments;
            // aliases always show the recipient.
            nameView.text = if (item.isUser && !item.isAlias()) {
                nameView.context.getString(R.string.you)
            } else {
                item.recipient
            }

            timestampView.text = DateFormatter.formatRelativeTime(timestampView.context, item.createdAt)

            // Replies use the small avatar size and top-level comments the standard size, applied
            // to both width and height.
            val avatarSize = when {
                item.isReply() -> avatar.context.resources.getDimensionPixelSize(R.dimen.small_avatar_size)
                else -> avatar.context.resources.getDimensionPixelSize(R.dimen.standard_avatar_size)
            }

            val params = avatar.layoutParams
            params.width = avatarSize
            params.height = avatarSize

            // Assigning layoutParams back makes the view request a new layout with the changed
            // size.
            avatar.layoutParams = params

            val details = item.detailsLine

            // An empty details line is hidden rather than left as a blank row.
            detailsLine.setVisibleOrGone(details.isNotEmpty())
            detailsLine.text = details
        }
    }

    /**
     * Implementor-specific content binding; bind calls it before any shared step.
     */
    fun bindComment(comment: FeedCommentListItem.Comment)

    /**
     * Optional hook, a no-op by default, that bind calls last.
     */
    fun onItemBound(item: BasicConversationItem) = Unit
}
