/*
 * Displays feed card sections that are comments with an attachment, as one row type in a
 * RecyclerView built with adapterdelegates. The delegate claims matching positions and creates a
 * CommentViewHolder from an inflated binding. On bind it passes the holder first to CommentBinder
 * and then to the attachment binding methods it implements as an AttachmentBinder. User input
 * leaves through two relays: attachment taps go to commentClickRelay as MessageAction values, and
 * replies taps go to clickRelay as an event-menu CardAction. The holder finds its views by id and
 * exposes them under the property names the shared binders read.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedCommentAttachmentBinding
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer
import app.feed.comment3.MessageAction
import app.inbox.binders.AttachmentBinder
import app.inbox.holders.HeaderViews
import app.sync.GsonProvider
import app.sync.SyncManager
import app.sync.EventBus
import app.branding.BrandingStyler
import app.ui.listeners.setOnClickCoroutine
import com.jakewharton.rxrelay2.Relay
import com.google.gson.Gson
import com.welleno.android.calderstewart.R.id as ViewIds
import com.google.firebase.R.id as FirebaseIds
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.image.AvatarView
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FeedCardCommentAttachmentDelegate(
        override val compositeDisposable: CompositeDisposable,
        override val clickRelay: Relay<CardAction>,
        private val dataManager: SyncManager,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        private val commentClickRelay: Relay<MessageAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem, AttachmentBinder {

    /**
     * Starts as null and is never assigned in this class; feedEventModel simply reads it back on
     * each access.
     */
    var feedEvent: FeedEventModel? = null
    override val feedEventModel get() = feedEvent

    override fun getGson(): Gson = GsonProvider.gson()

    /**
     * Both overrides pass this delegate to the interface's DefaultImpls, so the default icon and
     * size-text behaviour runs against this delegate's state.
     */
    override fun setIconImage(imageView: ImageView, str: String?) =
            AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, str)

    override fun setAttachmentSizeText(textView: TextView, bool: Boolean?, str: String?, l: Long?, z: Boolean) =
            AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, bool, str, l, z)

    /**
     * A Comment whose conversation item is not an attachment returns false and goes to another
     * delegate. The cast in onBindViewHolder depends on this check.
     */
    override fun isForViewType(items: List<CardSection>, position: Int) =
            items[position].let { it is CardSection.Comment && it.conversationItem.isAttachment() }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val cardSection = items[position] as CardSection.Comment

        (holder as CommentViewHolder).apply {
            // The shared comment binding runs first, and the attachment binding runs after it on
            // the same holder.
            CommentBinder.bind(this, cardSection.conversationItem)
            bindAttachment(this, cardSection.conversationItem.additionalData)
            // Passes the confirmed flag, the attachment data and the container. The lambda
            // receives an id and data and publishes them as AttachmentClicked.
            bindAttachmentClick(cardSection.conversationItem.isConfirmed, cardSection.conversationItem.additionalData,
                    attachmentContainer) { id, data -> commentClickRelay.accept(MessageAction.AttachmentClicked(id, data)) }

            // "== true" treats a null hasChildren as false. For example, hasChildren true and not
            // deleted gives VISIBLE, while null, false or a deleted comment gives GONE. The
            // replies text and its dot are always toggled together.
            val showRepliesTextViews =
                    if (cardSection.conversationItem.hasChildren == true && !cardSection.conversationItem.isDeleted()) View.VISIBLE
                    else View.GONE
            repliesText.visibility = showRepliesTextViews
            replyDot.visibility = showRepliesTextViews

            // The listener is set again on every bind so that it captures this position's event,
            // and a recycled holder cannot send the event of an earlier row.
            repliesText.setOnClickCoroutine {
                clickRelay.accept(CardAction.FeedEventAction.EventMenuAction(cardSection.event))
            }
        }.itemView.applyPreviewAlpha()
    }

    /**
     * Inflates with attachToParent false, since RecyclerView attaches the row itself. The
     * delegate's collaborators are passed through to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            CommentViewHolder(FeedCommentAttachmentBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false), dataManager, brandingService, rxEventBus, commentClickRelay)

    /**
     * Declared inner, so each holder keeps a reference to the delegate that created it.
     */
    inner class CommentViewHolder(
            binding: FeedCommentAttachmentBinding,
            override val dataManager: SyncManager,
            private val brandingService: BrandingStyler,
            private val rxEventBus: EventBus,
            commentClickRelay: Relay<MessageAction>
    ) : RecyclerView.ViewHolder(binding.root), BaseCommentViewHolder, HeaderViews {
        // binding.root and itemView are the same view here, because the holder is constructed with
        // binding.root. The ids come from two R classes imported under aliases.
        override val nameView: TextView = binding.root.findViewById(ViewIds.from_name)

        override val timestampView: TextView = binding.root.findViewById(FirebaseIds.time)

        // The holder publishes to the same relay the delegate uses for attachment clicks.
        override val actionStream: Relay<MessageAction> = commentClickRelay

        override val avatar: AvatarView = binding.root.findViewById(FirebaseIds.icon)

        override val detailsLine: AppCompatTextView = itemView.findViewById(ViewIds.details_line)

        override val likeButton: AppCompatTextView = binding.root.findViewById(ViewIds.like_text)

        val likeIcon: ShapeableImageView = itemView.findViewById(ViewIds.like_icon)

        override val likeCount: AppCompatTextView = itemView.findViewById(ViewIds.like_count)

        override val likeCountView: View = itemView.findViewById(ViewIds.like_count_layout)

        override val replyButton: AppCompatTextView = binding.root.findViewById(ViewIds.reply_text)

        override val threadDivider: View = itemView.findViewById(ViewIds.reply_divider)

        val replyDot: View = itemView.findViewById(ViewIds.reply_dot)

        val repliesText: View = itemView.findViewById(ViewIds.replies_text)

        override val moreButton: ImageView = binding.root.findViewById(ViewIds.more_button)

        // Whatever the shared binder attaches to retryButton acts on the main message container.
        override val retryButton: View = binding.root.findViewById(ViewIds.main_message_container)

        override val pendingView: View = binding.root.findViewById(ViewIds.pending_icon)

        override val errorIcon: View = binding.root.findViewById(ViewIds.error_icon)

        override val errorView: View = binding.root.findViewById(ViewIds.error_message)

        override val progressView: View = binding.root.findViewById(FirebaseIds.action_container)

        override val threadView: View = itemView.findViewById(ViewIds.relevant_button)

        val attachmentContainer: View = binding.root.findViewById(ViewIds.attachment_container)

        private val icon: ImageView = binding.root.findViewById(ViewIds.photo)

        private val title: TextView = binding.root.findViewById(FirebaseIds.title)

        private val subtitle: TextView = binding.root.findViewById(ViewIds.subtitle)

        // The private views back these interface getters, which is how the attachment binding
        // reaches the photo, title and subtitle.
        override fun getIcon(): ImageView = icon

        override fun getTitle(): TextView = title

        override fun getSubtitle(): TextView = subtitle

        // Only the header is rebound here. The attachment, replies and click wiring are set in
        // onBindViewHolder.
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }
    }

}
