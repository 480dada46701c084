/*
 * Renders feed comments that carry an attachment. It claims only list positions holding a
 * FeedCommentListItem.Comment whose isAttachment() is true, inflates the attachment comment layout
 * for them and binds each row. Binding runs in a fixed order: the shared CommentBinder first, then
 * the attachment content and its click, then highlight and relation-line styling through
 * CommentCardBinder. The inner view holder exposes its views through the interface members those
 * binders read. Every action it produces goes into the one commentClickRelay given to the adapter.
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
import app.branding.BrandingStyler
import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import app.feed.comment.CommentCardHolder.CommentCardBinder
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import app.feed.comment3.MessageAction
import app.inbox.binders.AttachmentBinder
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer
import app.inbox.holders.HeaderViews
import com.jakewharton.rxrelay2.PublishRelay
import app.sync.SyncManager as DataManager
import app.sync.GsonProvider
import app.sync.EventBus
import com.google.gson.Gson
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.widget.image.AvatarView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Implements AttachmentBinder so the attachment helpers can be called directly on this adapter.
 * The relay passed in here is shared by every holder it creates.
 */
class FeedCommentAdapter(
    private val dataManager: DataManager,
    private val brandingService: BrandingStyler,
    private val rxEventBus: EventBus,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<@JvmSuppressWildcards DiffItem>>(), AttachmentBinder {

    /**
     * Supplies the single Gson instance held by GsonProvider to the AttachmentBinder contract.
     */
    override fun getGson(): Gson = GsonProvider.gson

    /**
     * Forwards to AttachmentRenderer's default implementation, with this adapter as the receiver.
     */
    override fun setIconImage(imageView: ImageView, str: String?) =
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, str)

    override fun setAttachmentSizeText(textView: TextView, bool: Boolean?, str: String?, l: Long?, z: Boolean) =
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, bool, str, l, z)

    /**
     * A Comment whose isAttachment() is false returns false here, so another delegate renders it.
     * A non-Comment item fails the is check, so the cast is never reached.
     */
    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedCommentListItem.Comment && (items[position] as FeedCommentListItem.Comment).isAttachment()

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts are unchecked. They hold only because isForViewType accepted this position
        // and onCreateViewHolder built a FeedCommentViewHolder; otherwise they throw
        // ClassCastException. Payloads are ignored, so every call does a full rebind.
        items[position].let { item ->
            (item as FeedCommentListItem.Comment).let { comment ->
                (holder as FeedCommentViewHolder).let { holder ->
                    CommentBinder.bind(holder, comment)
                    // Attachment content is bound from the raw additionalData string after the
                    // base comment fields.
                    holder.bindAdditionalData(comment.additionalData)

                    // The click handler receives the confirmation flag, the additional data and
                    // the container. When it fires, it publishes AttachmentClicked with the id and
                    // data it is given onto the shared relay.
                    bindAttachmentClick(
                        comment.isConfirmed,
                        comment.additionalData,
                        holder.attachmentContainer
                    ) { attachmentId, attachmentData ->
                        commentClickRelay.accept(MessageAction.AttachmentClicked(attachmentId, attachmentData))
                    }

                    // Highlight and then relation lines are applied last, on top of the base
                    // binding.
                    holder.bindActions(comment)
                    holder.bindThreadState(comment)
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The adapter's
     * dependencies are handed through to each holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup): FeedCommentViewHolder =
        FeedCommentViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_feed_comment_attachment,
                    parent,
                    false
                ),
            dataManager,
            brandingService,
            rxEventBus,
            commentClickRelay
        )

    /**
     * Being inner, each holder keeps a reference to its adapter, which the call to bindAttachment
     * in bindAdditionalData relies on.
     */
    inner class FeedCommentViewHolder(
        itemView: View,
        override val dataManager: DataManager,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        private val commentClickRelay: PublishRelay<MessageAction>
    ) : RecyclerView.ViewHolder(itemView),
        BaseCommentViewHolder,
        HeaderViews,
       CommentCardHolder {

        // Views are looked up once, when the holder is created. Each id must exist in the inflated
        // layout, or assigning a null to these non-null properties throws at construction.
        private val fromNameView: TextView = itemView.findViewById(R.id.from_name)
        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val avatarView: AvatarView = itemView.findViewById(R.id.icon)
        override val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        private val likeTextView: AppCompatTextView = itemView.findViewById(R.id.like_text)
        private val likeIconView: ShapeableImageView = itemView.findViewById(R.id.like_icon)
        override val likeCount: AppCompatTextView = itemView.findViewById(R.id.like_count)
        private val likeCountLayout: View = itemView.findViewById(R.id.like_count_layout)
        private val replyTextView: AppCompatTextView = itemView.findViewById(R.id.reply_text)
        private val replyDividerView: View = itemView.findViewById(R.id.reply_divider)
        override val moreButton: ImageView = itemView.findViewById(R.id.more_button)
        private val mainMessageContainer: View = itemView.findViewById(R.id.main_message_container)
        private val pendingIconView: View = itemView.findViewById(R.id.pending_icon)
        override val errorIcon: View = itemView.findViewById(R.id.error_icon)
        private val errorMessageView: View = itemView.findViewById(R.id.error_message)
        private val actionContainer: View = itemView.findViewById(R.id.action_container)
        private val relevantButton: View = itemView.findViewById(R.id.relevant_button)
        private val childLineView: View = itemView.findViewById(R.id.child_line)
        private val childContinueLine: View = itemView.findViewById(R.id.child_continue_line)
        private val parentLine: View = itemView.findViewById(R.id.parent_line)
        private val cardView: CardView = itemView.findViewById(R.id.card)
        val attachmentContainer: View = itemView.findViewById(R.id.attachment_container)
        private val photoView: ImageView = itemView.findViewById(R.id.photo)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val subtitle: TextView = itemView.findViewById(R.id.subtitle)

        // Actions from this holder go to the same relay the adapter publishes attachment clicks
        // on.
        override val actionStream: PublishRelay<MessageAction> get() = commentClickRelay

        // Maps interface names onto this layout's views, and several names differ. For example,
        // retryButton is the main message container, progressView is the action container and
        // threadView is the relevant button. Renaming or replacing views in the layout means
        // updating these mappings.
        override val nameView: TextView get() = fromNameView
        override val timestampView: TextView get() = timeView
        override val avatar: AvatarView get() = avatarView
        override val likeButton: AppCompatTextView get() = likeTextView
        override val replyButton: AppCompatTextView get() = replyTextView
        override val likeCountView: View get() = likeCountLayout
        override val threadDivider: View get() = replyDividerView
        override val retryButton: View get() = mainMessageContainer
        override val pendingView: View get() = pendingIconView
        override val errorView: View get() = errorMessageView
        override val progressView: View get() = actionContainer
        // The three thread lines map to child_line, child_continue_line and parent_line, in that
        // order.
        override fun replyLine(): View = childLineView
        override fun relationLine(): View = childContinueLine
        override fun childIndicator(): View = parentLine
        override val threadView: View get() = relevantButton
        // Card, icon, title and subtitle satisfy CommentCardHolder for the attachment card inside
        // this row.
        override fun getCard(): CardView = cardView
        override fun getIcon(): ImageView = photoView
        override fun getTitle(): TextView = title
        override fun getSubtitle(): TextView = subtitle

        fun bindAdditionalData(additionalData: String?) {
            // Passes the holder itself as the target, so the attachment binding draws into the
            // card views exposed above.
            bindAttachment(this, additionalData)
        }

        fun bindActions(comment: FeedCommentListItem.Comment) {
            // Despite its name, this method only applies highlight styling for the comment.
            CommentCardBinder.applyHighlight(this, comment)
        }

        fun bindThreadState(comment: FeedCommentListItem.Comment) {
            CommentCardBinder.applyRelationLines(this, comment)
        }

        // Header-only binding, reached through the BaseCommentViewHolder contract.
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }

        // Wires the thread click for the given conversation item, which may be any
        // BasicConversationItem rather than only a feed comment.
        override fun onItemBound(item: BasicConversationItem) {
            CommentBinder.bindThreadClick(this, item)
        }
    }
}
