/*
 * Provides the adapter delegate for feed comments shown as plain messages: a position is claimed
 * when its item is a FeedCommentListItem.Comment with isSimpleMessage() true, item_feed_comment is
 * inflated for it, and four bind steps run on each bind. The holder implements
 * BaseCommentViewHolder, MessageViewHolder and CommentCardHolder by exposing its views under the
 * property names those interfaces declare, then passes itself to CommentBinder, MessageBinder and
 * CommentCardBinder. Compared with ImageCommentDelegate, it swaps the image view for a message
 * text view, a translate button and a mention resolver. Every holder shares the single relay given
 * to the constructor.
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
import com.welleno.android.ui.feed.list.MessageTranslateButton
import com.welleno.android.ui.widget.image.AvatarView

import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import app.feed.comment.CommentCardHolder.CommentCardBinder
import app.feed.comment3.MessageAction
import app.feed.comment3.MessageViewHolder.MessageBinder
import app.feed.comment3.MessageViewHolder
import app.branding.BrandingStyler
import app.sync.SyncManager as DataManager
import app.sync.EventBus

import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Parameter order differs from ImageCommentDelegate (brandingService comes first); the same four
 * dependencies are forwarded unchanged to each holder.
 */
class SimpleCommentDelegate(
    private val brandingService: BrandingStyler,
    private val rxEventBus: EventBus,
    private val dataManager: DataManager,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<@JvmSuppressWildcards DiffItem>>() {

    /**
     * If a comment had both isSimpleMessage() and isPic() true, the delegates manager would use
     * whichever of the two delegates it checks first; a comment with both false has to be handled
     * by some other delegate.
     */
    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position].let { item ->
            item is FeedCommentListItem.Comment && item.isSimpleMessage()
        }

    /**
     * The casts assume the manager pairs this delegate's holders with items it accepted; a
     * mismatch throws ClassCastException before any bind step runs.
     */
    override fun onBindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as SimpleCommentViewHolder).apply {
            items[position]
                .let { it as FeedCommentListItem.Comment }
                .also { comment: FeedCommentListItem.Comment ->
                    bindCommentContent(comment)
                    // bindDetails hands the comment to MessageBinder.bindMessage typed as
                    // BasicConversationItem, bindLikes runs CommentCardBinder.applyRelationLines,
                    // and bindActions runs CommentCardBinder.applyHighlight.
                    bindDetails(comment)
                    bindLikes(comment)
                    bindActions(comment)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleCommentViewHolder {
        // Inflates item_feed_comment rather than the image layout, so every id looked up in the
        // holder must exist in this layout; attachToRoot is false because RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_comment, parent, false)
        return SimpleCommentViewHolder(view, brandingService, rxEventBus, dataManager, commentClickRelay)
    }

    /**
     * Being inner, the holder keeps a reference to its delegate; dataManager is an override so
     * binders can read it from the holder.
     */
    inner class SimpleCommentViewHolder(
        itemView: View,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        override val dataManager: DataManager,
        private val commentClickRelay: PublishRelay<MessageAction>
    ) : RecyclerView.ViewHolder(itemView),
        BaseCommentViewHolder,
        MessageViewHolder,
        CommentCardHolder {

        /**
         * Each view is looked up once when the holder is created and reused across rebinds, so
         * leftover state from a recycled item stays visible until a bind step replaces it.
         */
        private val fromName: TextView = itemView.findViewById(R.id.from_name)
        private val timeLabel: TextView = itemView.findViewById(R.id.time)
        override val avatar: AvatarView = itemView.findViewById(R.id.icon)
        override val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        private val messageText: AppCompatTextView = itemView.findViewById(R.id.message)
        /**
         * translateButton, together with message further down, is what this holder exposes for
         * MessageViewHolder and the image holder lacks.
         */
        override val translateButton: MessageTranslateButton = itemView.findViewById(R.id.message_translate_button)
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
         * The overrides map views onto interface names without matching the ids: threadView is
         * relevant_button, progressView is action_container, childIndicator is parent_line,
         * replyLine is child_line and relationLine is child_continue_line.
         */
        override val threadView: View get() = relevantButton
        override val likeButton: AppCompatTextView get() = likeText
        override val errorView: View get() = errorMessage
        override fun childIndicator(): View = parentLine
        override val replyButton: AppCompatTextView get() = replyText
        override val progressView: View get() = actionContainer
        override val message: AppCompatTextView get() = messageText
        override fun replyLine(): View = childLine
        override val likeCountView: View get() = likeCountLayout
        /**
         * mentionResolver is the only override backed by brandingService, so the BrandingStyler
         * reaches MessageBinder callers only through the holder.
         */
        override val mentionResolver: BrandingStyler get() = brandingService
        /**
         * actionStream is the delegate's relay, so every simple comment holder emits into the same
         * PublishRelay.
         */
        override val actionStream: PublishRelay<MessageAction> get() = commentClickRelay
        override fun relationLine(): View = childContinueLine
        override fun getCard(): CardView = card
        override val pendingView: View get() = pendingIcon

        override val nameView: TextView get() = fromName
        override val timestampView: TextView get() = timeLabel
        /**
         * retryButton is main_message_container and threadDivider is reply_divider.
         */
        override val retryButton: View get() = mainMessageContainer
        override val threadDivider: View get() = replyDivider

        fun bindCommentContent(comment: FeedCommentListItem.Comment) {
            CommentBinder.bind(this, comment)
        }

        fun bindDetails(item: BasicConversationItem) {
            MessageBinder.bindMessage(this, item)
        }

        fun bindLikes(comment: FeedCommentListItem.Comment) {
            CommentCardBinder.applyRelationLines(this, comment)
        }

        fun bindActions(comment: FeedCommentListItem.Comment) {
            CommentCardBinder.applyHighlight(this, comment)
        }

        /**
         * bindComment and onItemBound are interface callbacks not invoked in this file; both pass
         * this holder to CommentBinder, which reaches the views only through the properties above.
         */
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }

        override fun onItemBound(item: BasicConversationItem) {
            CommentBinder.bindThreadClick(this, item)
        }
    }
}
