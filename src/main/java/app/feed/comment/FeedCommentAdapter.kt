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
import app.feed.comment3.MessageAction
import app.inbox.binders.AttachmentBinder
import app.inbox.holders.HeaderViews
import com.jakewharton.rxrelay2.PublishRelay
import app.sync.SyncManager as DataManager
import app.sync.GsonProvider
import app.sync.EventBus
import com.google.gson.Gson
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.ui.widget.image.AvatarView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Delegate for feed comment rows in a List<DiffItem>. It also acts as the AttachmentBinder, so
 * attachment views are bound here and clicks go out through commentClickRelay.
 */
class FeedCommentAdapter(
    private val dataManager: DataManager,
    private val brandingService: BrandingStyler,
    private val rxEventBus: EventBus,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<DiffItem>>(), AttachmentBinder {

    override val gson: Gson
        get() = GsonProvider.gson

    /**
     * Items that are not comments return false instead of throwing. The position must be a valid
     * index into items.
     */
    override fun isAttachmentItem(items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedCommentListItem.Comment && (items[position] as FeedCommentListItem.Comment).isAttachment()

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts are unchecked. This delegate must only receive Comment items and holders it
        // created, or binding throws ClassCastException.
        items[position].let { item ->
            (item as FeedCommentListItem.Comment).let { comment ->
                (holder as FeedCommentViewHolder).let { holder ->
                    holder.bindComment(comment)
                    holder.bindAdditionalData(comment.additionalData)

                    // Attachment taps become MessageAction.AttachmentClicked on the same relay the
                    // holder uses, so one subscriber handles all comment actions.
                    bindAttachments(
                        isConfirmed = comment.isConfirmed,
                        messageId = comment.additionalData,
                        rootView = holder.attachmentContainer
                    ) { attachmentId, attachmentData ->
                        commentClickRelay.accept(MessageAction.AttachmentClicked(attachmentId, attachmentData))
                    }

                    // Payloads are ignored, so every bind reapplies the full state. A recycled
                    // holder must never keep values from an earlier comment.
                    holder.bindActions(comment)
                    holder.bindThreadState(comment)
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself. Attaching it here
     * would add it to the parent twice.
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
     * The holder exposes its views through getters so that BaseCommentViewHolder, HeaderViews and
     * CommentCardHolder can bind them without knowing this layout.
     */
    inner class FeedCommentViewHolder(
        itemView: View,
        private val dataManager: DataManager,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        private val commentClickRelay: PublishRelay<MessageAction>
    ) : RecyclerView.ViewHolder(itemView),
        BaseCommentViewHolder,
        HeaderViews,
       CommentCardHolder {

        // Views are looked up once per holder, not on every bind. Each id must exist in
        // item_feed_comment_attachment. A missing one fails the non-null property check and throws
        // when the holder is built.
        private val fromNameView: TextView = itemView.findViewById(R.id.from_name)
        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val avatarView: AvatarView = itemView.findViewById(R.id.icon)
        private val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        private val likeTextView: AppCompatTextView = itemView.findViewById(R.id.like_text)
        private val likeIconView: ShapeableImageView = itemView.findViewById(R.id.like_icon)
        private val likeCount: AppCompatTextView = itemView.findViewById(R.id.like_count)
        private val likeCountLayout: View = itemView.findViewById(R.id.like_count_layout)
        private val replyTextView: AppCompatTextView = itemView.findViewById(R.id.reply_text)
        private val replyDividerView: View = itemView.findViewById(R.id.reply_divider)
        private val moreButton: ImageView = itemView.findViewById(R.id.more_button)
        private val mainMessageContainer: View = itemView.findViewById(R.id.main_message_container)
        private val pendingIconView: View = itemView.findViewById(R.id.pending_icon)
        private val errorIcon: View = itemView.findViewById(R.id.error_icon)
        private val errorMessageView: View = itemView.findViewById(R.id.error_message)
        private val actionContainer: View = itemView.findViewById(R.id.action_container)
        private val relevantButton: View = itemView.findViewById(R.id.relevant_button)
        private val childLineView: View = itemView.findViewById(R.id.child_line)
        private val childContinueLine: View = itemView.findViewById(R.id.child_continue_line)
        private val parentLine: View = itemView.findViewById(R.id.parent_line)
        private val cardView: CardView = itemView.findViewById(R.id.card)
        // This is public because the adapter passes it to bindAttachments.
        val attachmentContainer: View = itemView.findViewById(R.id.attachment_container)
        private val photoView: ImageView = itemView.findViewById(R.id.photo)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val subtitle: TextView = itemView.findViewById(R.id.subtitle)

        // Each getter returns the instance cached at construction, so repeated calls never search
        // the view tree again.
        override fun getCommentClickRelay(): PublishRelay<MessageAction> = commentClickRelay

        override fun getDataManager(): DataManager = dataManager

        override fun getFromNameView(): TextView = fromNameView
        override fun getTimeView(): TextView = timeView
        override fun getDetailsLine(): AppCompatTextView = detailsLine
        override fun getAvatarView(): AvatarView = avatarView
        override fun getLikeTextView(): AppCompatTextView = likeTextView
        override fun getReplyTextView(): AppCompatTextView = replyTextView
        override fun getLikeCountLayout(): View = likeCountLayout
        override fun getLikeCount(): AppCompatTextView = likeCount
        override fun getReplyDividerView(): View = replyDividerView
        override fun getMoreButton(): ImageView = moreButton
        override fun getMainMessageContainer(): View = mainMessageContainer
        override fun getPendingIconView(): View = pendingIconView
        override fun getErrorIcon(): View = errorIcon
        override fun getErrorMessageView(): View = errorMessageView
        override fun getActionContainer(): View = actionContainer
        override fun getChildLineView(): View = childLineView
        override fun getChildContinueLine(): View = childContinueLine
        override fun getParentLine(): View = parentLine
        override fun getRelevantButton(): View = relevantButton
        override fun getCardView(): CardView = cardView
        override fun getPhotoView(): ImageView = photoView
        override fun getTitle(): TextView = title
        override fun getSubtitle(): TextView = subtitle
    }
}
