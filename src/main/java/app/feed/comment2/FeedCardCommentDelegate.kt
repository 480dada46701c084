/*
 * Renders comment sections of a feed card as list rows. isForViewType claims only comment sections
 * whose conversation item is a simple message. onCreateViewHolder inflates item_feed_comment and
 * builds the inner CommentViewHolder, handing it the services and the message-action relay.
 * onBindViewHolder passes that holder to CommentBinder and then to MessageBinder, which reach its
 * views through the BaseCommentViewHolder and MessageViewHolder interfaces. Card-level clicks go
 * out on clickRelay, while message actions use commentClickRelay, which the holder exposes as
 * actionStream.
 */
package app.feed.comment2

import app.feed.card.ActionHandler
import app.feed.card.CardAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as ItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingStyler
import com.google.android.material.R as MaterialR
import com.google.firebase.R as FirebaseR
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.feed.list.MessageTranslateButton
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.image.AvatarView
import app.feed.comment3.BaseCommentViewHolder
import app.feed.comment3.BaseCommentViewHolder.CommentBinder
import app.feed.comment3.MessageViewHolder.MessageBinder
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import app.feed.comment3.MessageAction
import app.feed.comment3.MessageViewHolder
import io.reactivex.disposables.CompositeDisposable
import app.ui.listeners.setOnClickCoroutine
import com.jakewharton.rxrelay2.Relay as ActionRelay
import app.sync.EventBus
import app.sync.SyncManager

/**
 * compositeDisposable and clickRelay override members of the implemented interfaces; the other
 * four arguments are only passed on to each new view holder.
 */
class FeedCardCommentDelegate(
        override val compositeDisposable: CompositeDisposable,
        override val clickRelay: ActionRelay<CardAction>,
        private val brandingService: BrandingStyler,
        private val rxEventBus: EventBus,
        private val dataManager: SyncManager,
        private val commentClickRelay: ActionRelay<MessageAction>
) : ItemAdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {
    /**
     * Starts as null, and nothing in this delegate assigns it.
     */
    override var feedEventModel: FeedEventModel? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_comment, parent, false)
        return CommentViewHolder(view, brandingService, rxEventBus, dataManager, commentClickRelay)
    }

    /**
     * position must index into items, or the lookup throws. Any non-comment section returns false,
     * so another delegate must handle it.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val item = items[position]
        if (item is CardSection.Comment) {
            return item.conversationItem.isSimpleMessage()
        }
        return false
    }

    /**
     * Both casts rely on isForViewType having matched this position and on the holder coming from
     * onCreateViewHolder. Payloads are ignored, so every call rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val commentBox = items[position] as CardSection.Comment
        val viewHolder = holder as CommentViewHolder
        CommentBinder.bind(viewHolder, commentBox.conversationItem)
        MessageBinder.bindMessage(viewHolder, commentBox.conversationItem)
        // The replies link is shown only for comments that have replies and are not deleted
        viewHolder.repliesText.isVisible = commentBox.conversationItem.hasChildren == true && !commentBox.conversationItem.isDeleted()
        // Reads the visibility set on the line above, so this line must stay after it; the dot
        // shows exactly when the replies link does.
        viewHolder.replyDot.isVisible = viewHolder.repliesText.isVisible
        // The listener is set on every bind, even when the link is hidden, and it captures this
        // bind's commentBox. A recycled row therefore emits an EventMenuAction for the event it
        // was last bound to.
        viewHolder.repliesText.setOnClickCoroutine {
            clickRelay.accept(CardAction.FeedEventAction.EventMenuAction(commentBox.event))
        }
        // Runs after all child views are bound and acts on the row's root view.
        applyCardDecoration(holder.itemView)
    }

    /**
     * Every view is looked up once, at construction. item_feed_comment must contain each id,
     * because these non-null properties cannot hold a missing view.
     */
    inner class CommentViewHolder(
            itemView: View,
            private val brandingService: BrandingStyler,
            private val rxEventBus: EventBus,
            override val dataManager: SyncManager,
            override val actionStream: ActionRelay<MessageAction>
    ) : RecyclerView.ViewHolder(itemView), BaseCommentViewHolder, MessageViewHolder {

        /**
         * Gives the binder interfaces the same branding styler that this holder was built with.
         */
        override val mentionResolver: BrandingStyler
            get() = brandingService
        override val nameView: TextView = itemView.findViewById(R.id.from_name)
        override val timestampView: TextView = itemView.findViewById(FirebaseR.id.time)
        override val avatar: AvatarView = itemView.findViewById(FirebaseR.id.icon)
        override val detailsLine: AppCompatTextView = itemView.findViewById(R.id.details_line)
        override val message: AppCompatTextView = itemView.findViewById(MaterialR.id.message)
        override val translateButton: MessageTranslateButton = itemView.findViewById(R.id.message_translate_button)
        override val likeButton: AppCompatTextView = itemView.findViewById(R.id.like_text)
        override val likeCountView: View = itemView.findViewById(R.id.like_count_layout)
        override val likeCount: AppCompatTextView = itemView.findViewById(R.id.like_count)
        private val likeIconView: ShapeableImageView = itemView.findViewById(R.id.like_icon)
        override val replyButton: AppCompatTextView = itemView.findViewById(R.id.reply_text)
        override val threadDivider: View = itemView.findViewById(R.id.reply_divider)
        /**
         * replyDot and repliesText belong to neither binder interface. Only onBindViewHolder sets
         * them, directly.
         */
        val replyDot: View = itemView.findViewById(R.id.reply_dot)
        val repliesText: View = itemView.findViewById(R.id.replies_text)
        override val moreButton: ImageView = itemView.findViewById(R.id.more_button)
        override val retryButton: View = itemView.findViewById(R.id.main_message_container)
        override val pendingView: View = itemView.findViewById(R.id.pending_icon)
        override val errorIcon: View = itemView.findViewById(R.id.error_icon)
        override val errorView: View = itemView.findViewById(R.id.error_message)
        override val progressView: View = itemView.findViewById(FirebaseR.id.action_container)
        override val threadView: View = itemView.findViewById(R.id.relevant_button)

        /**
         * Binds only the header part through CommentBinder.bindHeader, leaving the message body
         * and the replies link unchanged.
         */
        override fun bindComment(comment: FeedCommentListItem.Comment) {
            CommentBinder.bindHeader(this, comment)
        }
    }

}
