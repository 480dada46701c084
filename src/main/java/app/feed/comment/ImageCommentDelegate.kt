/*
 * Supplies the RecyclerView adapter delegate for feed comments that carry a picture: isForViewType
 * claims a position when its item is a FeedCommentListItem.Comment whose isPic() is true,
 * onCreateViewHolder inflates item_feed_comment_image, and onBindViewHolder runs four bind steps
 * on the holder. The holder does almost no binding itself. It exposes its views through the
 * properties declared by BaseCommentViewHolder, CommentGifHolder and CommentCardHolder, then hands
 * itself to CommentBinder, CommentGifBinder and CommentCardBinder. The delegate's relay is given
 * to every holder, so click actions from all image comments go into one PublishRelay owned by
 * whoever built the delegate.
 */
package app.feed.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.widget.image.AvatarView
import com.welleno.android.ui.widget.image.BlinkImageViewImpl

import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import app.feed.comment3.CommentGifHolder.CommentGifBinder
import app.feed.comment.CommentCardHolder.CommentCardBinder
import app.feed.comment3.CommentGifHolder
import app.feed.comment3.MessageAction
import app.branding.BrandingStyler
import app.sync.SyncManager as DataManager
import app.sync.EventBus

import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The four dependencies are stored and passed unchanged to each new holder; the relay also goes
 * straight into bindImage, and the delegate keeps no per-item state.
 */
class ImageCommentDelegate(
    private val dataManager: DataManager,
    private val brandingService: BrandingStyler,
    private val rxEventBus: EventBus,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<@JvmSuppressWildcards DiffItem>>() {

    /**
     * Reads items[position] directly, so position must be in range; non-comment items and comments
     * with isPic() false are left for other delegates, e.g. a comment with isSimpleMessage() true
     * can be taken by SimpleCommentDelegate.
     */
    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position].let { item ->
            item is FeedCommentListItem.Comment && item.isPic()
        }

    /**
     * Both casts depend on the delegates manager pairing this method with holders made by this
     * delegate's onCreateViewHolder and with positions where isForViewType returned true; any
     * other pairing throws ClassCastException.
     */
    override fun onBindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ImageCommentViewHolder).apply {
            items[position]
                .let { it as FeedCommentListItem.Comment }
                .also { comment: FeedCommentListItem.Comment ->
                    bindCommentContent(comment)
                    // This relay is the same instance the holder received in onCreateViewHolder
                    // and returns as actionStream, so image actions and other comment actions
                    // reach the same subscribers.
                    bindImage(comment, commentClickRelay)
                    // bindDetails runs CommentCardBinder.applyRelationLines and bindActions runs
                    // CommentCardBinder.applyHighlight.
                    bindDetails(comment)
                    bindActions(comment)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ImageCommentViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root layout params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_comment_image, parent, false)
        return ImageCommentViewHolder(view, dataManager, brandingService, rxEventBus, commentClickRelay)
    }

    /**
     * Being inner, each holder also keeps a reference to the enclosing delegate; dataManager is
     * declared as an override so the shared binders can reach it through the holder.
     */
    inner class ImageCommentViewHolder(
        itemView: View,
        override val dataManager: DataManager,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        private val commentClickRelay: PublishRelay<MessageAction>
    ) : RecyclerView.ViewHolder(itemView),
        BaseCommentViewHolder,
        CommentGifHolder,
        CommentCardHolder {

        /**
         * Views are looked up once, when the holder is created, and reused on every rebind, so a
         * recycled holder shows what the previous bind left until a bind step overwrites it.
         */
        private val fromName: TextView = itemView.findViewById(R.id.from_name)
        private val timeLabel: TextView = itemView.findViewById(R.id.time)
        override val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        override val avatar: AvatarView = itemView.findViewById(R.id.icon)
        private val image: BlinkImageViewImpl = itemView.findViewById(R.id.image)
        private val likeText: AppCompatTextView = itemView.findViewById(R.id.like_text)
        private val likeIcon: ShapeableImageView = itemView.findViewById(R.id.like_icon)
        override val likeCount: AppCompatTextView = itemView.findViewById(R.id.like_count)
        private val likeCountLayout: View = itemView.findViewById(R.id.like_count_layout)
        private val replyText: AppCompatTextView = itemView.findViewById(R.id.reply_text)
        private val replyDivider: View = itemView.findViewById(R.id.reply_divider)
        override val moreButton: ImageView = itemView.findViewById(R.id.more_button)
        private val mainMessageContainer: View = itemView.findViewById(R.id.main_message_container)
        private val pendingIcon: View = itemView.findViewById(R.id.pending_icon)
        override val errorIcon: View = itemView.findViewById(R.id.error_icon)
        private val errorMessage: View = itemView.findViewById(R.id.error_message)
        private val actionContainer: View = itemView.findViewById(R.id.action_container)
        private val relevantButton: View = itemView.findViewById(R.id.relevant_button)
        private val childLine: View = itemView.findViewById(R.id.child_line)
        private val childContinueLine: View = itemView.findViewById(R.id.child_continue_line)
        private val parentLine: View = itemView.findViewById(R.id.parent_line)
        private val card: CardView = itemView.findViewById(R.id.card)

        /**
         * These overrides map layout views onto the names the holder interfaces use, and the
         * pairing does not follow the id names: threadView is relevant_button, retryButton is
         * main_message_container, progressView is action_container, and childIndicator is
         * parent_line.
         */
        override val threadView: View get() = relevantButton
        override val likeButton: AppCompatTextView get() = likeText
        /**
         * Gives CommentGifBinder the BlinkImageViewImpl that shows the picture.
         */
        override fun getImageView(): BlinkImageViewImpl = image
        override val errorView: View get() = errorMessage
        override fun childIndicator(): View = parentLine
        override val replyButton: AppCompatTextView get() = replyText
        override val progressView: View get() = actionContainer

        override val nameView: TextView get() = fromName
        override val timestampView: TextView get() = timeLabel
        override val retryButton: View get() = mainMessageContainer
        override val threadDivider: View get() = replyDivider

        /**
         * replyLine returns child_line and relationLine returns child_continue_line, the two
         * thread-line views besides parent_line.
         */
        override fun replyLine(): View = childLine
        override val likeCountView: View get() = likeCountLayout
        override fun relationLine(): View = childContinueLine
        override fun getCard(): CardView = card
        override val pendingView: View get() = pendingIcon
        override val actionStream: PublishRelay<MessageAction> get() = commentClickRelay

        fun bindCommentContent(comment: FeedCommentListItem.Comment) {
            CommentBinder.bind(this, comment)
        }

        fun bindActions(comment: FeedCommentListItem.Comment) {
            CommentCardBinder.applyHighlight(this, comment)
        }

        fun bindImage(item: BasicConversationItem, relay: PublishRelay<MessageAction>) {
            CommentGifBinder.bindItem(this, item, relay)
        }

        fun bindDetails(comment: FeedCommentListItem.Comment) {
            CommentCardBinder.applyRelationLines(this, comment)
        }

        /**
         * bindComment and onItemBound are interface callbacks not called in this file; each passes
         * this holder to CommentBinder, which reads the views through the properties above.
         */
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }

        override fun onItemBound(item: BasicConversationItem) {
            CommentBinder.bindThreadClick(this, item)
        }
    }
}
