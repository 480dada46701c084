/*
 * Renders a feed comment whose conversation item is a picture as one RecyclerView row, and routes
 * reply taps back to the feed. isForViewType claims only such rows, and onCreateViewHolder
 * inflates the image-comment layout into a CommentImageViewHolder. That holder exposes its views
 * through the BaseCommentViewHolder and CommentGifHolder properties. onBindViewHolder hands the
 * holder to CommentBinder and CommentGifBinder, then sets the replies link and the card decoration
 * itself. The row's clicks go out on two relays: general comment actions on commentClickRelay, and
 * the replies link's menu action on clickRelay.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.branding.BrandingStyler
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import app.feed.comment3.CommentGifHolder.CommentGifBinder
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import app.feed.comment3.CommentGifHolder
import app.feed.comment3.MessageAction
import app.sync.EventBus
import app.sync.SyncManager
import app.ui.listeners.setOnClickCoroutine

import com.jakewharton.rxrelay2.PublishRelay

import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.image.AvatarView
import com.welleno.android.ui.widget.image.BlinkImageViewImpl

import io.reactivex.disposables.CompositeDisposable

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FeedCommentImageDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>,
    private val dataManager: SyncManager,
    private val brandingService: BrandingStyler,
    private val rxEventBus: EventBus,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Set from outside the delegate. feedEventModel has a custom getter, so each read returns
     * whatever feedEvent holds at that moment, with no copy taken at construction.
     */
    var feedEvent: FeedEventModel? = null
    override val feedEventModel get() = feedEvent

    /**
     * Looks up every child view once at creation, and only exposes the views that the shared
     * comment and GIF binders need. It takes its collaborators as constructor arguments even
     * though it is an inner class.
     */
    inner class CommentImageViewHolder(
        itemView: View,
        override val dataManager: SyncManager,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        commentClickRelay: PublishRelay<MessageAction>
    ) :
        RecyclerView.ViewHolder(itemView),
        BaseCommentViewHolder,
        CommentGifHolder {

        private val fromName: TextView = itemView.findViewById(R.id.from_name)
        private val timeText: TextView = itemView.findViewById(R.id.time)
        override val avatar: AvatarView = itemView.findViewById(R.id.icon)
        private val imageView: BlinkImageViewImpl = itemView.findViewById(R.id.image)
        override val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        override val likeButton: AppCompatTextView = itemView.findViewById(R.id.like_text)
        private val likeIcon: ShapeableImageView = itemView.findViewById(R.id.like_icon)
        override val likeCount: AppCompatTextView = itemView.findViewById(R.id.like_count)
        override val likeCountView: View = itemView.findViewById(R.id.like_count_layout)
        override val replyButton: AppCompatTextView = itemView.findViewById(R.id.reply_text)
        override val threadDivider: View = itemView.findViewById(R.id.reply_divider)
        val replyDot: View = itemView.findViewById(R.id.reply_dot)
        val repliesText: View = itemView.findViewById(R.id.replies_text)
        override val moreButton: ImageView = itemView.findViewById(R.id.more_button)

        private val mainMessageContainer: View = itemView.findViewById(R.id.main_message_container)
        override val pendingView: View = itemView.findViewById(R.id.pending_icon)
        /**
         * Getters over the private fields, so the binders reach the name and time views only
         * through the interface names.
         */
        override val nameView: TextView get() = fromName
        override val timestampView: TextView get() = timeText
        /**
         * The whole main message container serves as the retry target, not a separate button.
         */
        override val retryButton: View get() = mainMessageContainer
        override val errorIcon: View = itemView.findViewById(R.id.error_icon)
        override val errorView: View = itemView.findViewById(R.id.error_message)
        override val progressView: View = itemView.findViewById(R.id.action_container)
        override val threadView: View = itemView.findViewById(R.id.relevant_button)
        /**
         * The same relay the delegate passes to CommentGifBinder.bindItem, so actions from the
         * header binder and the image binder land on one stream.
         */
        override val actionStream = commentClickRelay

        override fun getImageView(): BlinkImageViewImpl = imageView

        /**
         * Binds only the header through bindHeader. The full bind for a list row goes through
         * CommentBinder.bind in onBindViewHolder.
         */
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params resolve.
        val v = inflater.inflate(R.layout.item_feed_comment_image, parent, false)
        return CommentImageViewHolder(v, dataManager, brandingService, rxEventBus, commentClickRelay)
    }

    /**
     * The item must be a CardSection.Comment and its conversation item must report isPic(). A
     * Comment that is not a picture returns false and falls through to another delegate.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val item = items[position]
        return item is CardSection.Comment && item.conversationItem.isPic()
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        // Both casts depend on isForViewType having matched this position. A row of any other type
        // throws ClassCastException here.
        val item = items[position] as CardSection.Comment

        val vh = holder as CommentImageViewHolder

        CommentBinder.bind(vh, item.conversationItem)
        CommentGifBinder.bindItem(vh, item.conversationItem, commentClickRelay)

        val c = item.conversationItem

        // Replies are only reachable on comments that have children and are not deleted
        val replyVisibility = if (c.hasChildren == true && !c.isDeleted()) View.VISIBLE else View.GONE
        // hasChildren is nullable, and only an explicit true counts. For example, null with a
        // non-deleted comment gives GONE, and true with a deleted comment also gives GONE.
        vh.repliesText.visibility = replyVisibility
        vh.replyDot.visibility = replyVisibility

        // Set again on every bind so the lambda captures this bind's item.event rather than the
        // event of a row the recycled holder showed before.
        vh.repliesText.setOnClickCoroutine {
            clickRelay.accept(CardAction.FeedEventAction.EventMenuAction(item.event))
        }

        // Runs last, after all content and listeners for this row are bound.
        applyCardDecoration(holder.itemView)
    }
}
