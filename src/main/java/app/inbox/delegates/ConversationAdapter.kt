/*
 * Renders inbox conversation rows as a RecyclerView adapter delegate, showing the subject, time,
 * latest-message preview, unread dot, avatar and typing indicator. onBindViewHolder either fully
 * binds through bindConversation or, when payloads are present, reads each payload as a change bit
 * mask in partialBind and rebinds only the affected views. After either path, bindListeners wires
 * taps to onClickRelay and long presses to a ConversationSelected event on the event bus. It then
 * subscribes the row to that bus so that it can switch between the selected and normal look. Those
 * bus subscriptions live in the holder's CompositeDisposable: they are cleared on detach and
 * rebuilt on attach from boundConversation.
 */
package app.inbox.delegates

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import app.branding.BrandingStyler
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView
import feed.inbox.InboxAdapter
import inbox.ConversationSelected
import inbox.NoOpEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger
import app.editor.spans.context
import app.sync.EventBus
import app.sync.SyncManager
import app.tint.setItalic
import app.tint.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.util.getColorValue
import com.jakewharton.rxbinding3.view.clicks

/**
 * Matches only InboxItem.Conversation entries in a mixed DiffItem list; clicks leave through
 * onClickRelay and selection travels over rxEventBus.
 */
class ConversationAdapter(
    private val brandingService: BrandingStyler,
    private val dataManager: SyncManager,
    private val onClickRelay: PublishRelay<InboxItem.Conversation>,
    private val rxEventBus: EventBus
): AbsListItemAdapterDelegate<InboxItem.Conversation, DiffItem, ConversationAdapter.ConversationViewHolder>() {

    inner class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Tap subscription; it is disposed and replaced on every bind, separately from the bus
         * subscriptions in disposables.
         */
        var subscription: Disposable? = null
        /**
         * Written only by bindConversation, so payload-only binds leave it unchanged.
         */
        var conversationId: String? = null
        /**
         * Set by subscribeEvents so onViewAttachedToWindow can resubscribe the same conversation
         * after a detach cleared it.
         */
        var boundConversation: InboxItem.Conversation? = null
        /**
         * Set only in bindConversation from isRead == true, so a null isRead counts as not read.
         */
        var read = false

        /** Whether the row's conversation is read; the swipe action offers the opposite. */
        fun isRead(): Boolean = read
        val container: View = itemView.findViewById(com.google.android.material.R.id.container)
        val title: TextView = itemView.findViewById(com.google.android.material.R.id.message)
        val timeView: TimePositionTextView = itemView.findViewById(com.google.firebase.R.id.time)
        val latestMessageView: MessagePreviewTextView = itemView.findViewById(R.id.latest)
        val unreadDot: ImageView = itemView.findViewById(R.id.unread)
        val avatar: AvatarView = itemView.findViewById(com.google.firebase.R.id.icon)
        /**
         * Event-bus subscriptions for this row; cleared, not disposed, so the same container is
         * reused after each clear.
         */
        val disposables = CompositeDisposable()
    }

    /**
     * The accent colour applies only when the conversation is important and isRead is exactly
     * false. For example, important with isRead null falls through to the plain text colour.
     */
    private fun bindDate(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        holder.timeView.setTime(conversation.positionDate)
        val textColor = if (conversation.isImportant == true && conversation.isRead == false) {
            brandingService.getAccentColor()
        } else {
            ContextCompat.getColor(holder.timeView.context, if (conversation.isRead == true) R.color.text_secondary else R.color.text)
        }
        holder.timeView.setTextColor(textColor)
    }

    /**
     * Full bind used when no payloads arrive; it also resets state that a recycled holder may
     * carry from another conversation.
     */
    private fun bindConversation(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        holder.title.text = conversation.subject
        bindDate(holder, conversation)
        holder.conversationId = conversation.id
        holder.read = conversation.isRead == true
        holder.unreadDot.setVisibleOrGone(conversation.shouldShowUnreadDot())
        brandingService.tintImage(holder.unreadDot, brandingService.getMobileNotificationDotColor())
        // A failed latest send replaces the preview with the failure string in the critical
        // colour.
        if (conversation.isLatestError == true) {
            setMessageText(holder, holder.context.getString(R.string.your_message_has_failed_to_send), ContextCompat.getColor(holder.context, R.color.critical))
        } else {
            bindMessage(holder, conversation)
        }
        bindUnreadState(holder, conversation)
        // bindAvatarImage and bindAvatar both apply user presence. bindAvatar also resets the
        // container background that bindSelected changes, so a recycled row does not stay
        // highlighted.
        bindAvatarImage(holder, conversation)
        bindAvatar(holder, conversation)
        bindTyping(holder, conversation)
    }

    private fun bindAvatar(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        holder.avatar.bindUserPresence(conversation, ContextCompat.getColor(holder.context, R.color.white))
        holder.container.setBackgroundColor(getColorValue(holder.context, R.color.background))
    }

    /**
     * Both false and null map to the normal text colour; only true gives the secondary colour.
     */
    private fun getReadTextColor(context: Context, read: Boolean?): Int {
        return ContextCompat.getColor(context, if(read == true) R.color.text_secondary else R.color.text)
    }

    /**
     * Selected look: surface-coloured background plus a white tick adornment on the avatar.
     */
    private fun bindSelected(holder: ConversationViewHolder) {
        holder.container.setBackgroundColor(getColorValue(holder.context, R.color.interactive_surface))
        holder.avatar.setCustomAdornment(ContextCompat.getDrawable(holder.context, R.drawable.ic_tick_filled_white), getColorValue(holder.context, R.color.white))
    }

    // Each payload is a bit mask of the conversation fields that changed
    private fun partialBind(holder: ConversationViewHolder, conversation: InboxItem.Conversation, list: List<Any>) {
        // Every payload must be an Int, or the cast throws; several queued payloads are applied in
        // order.
        list.forEach {
            val flags = it as Int
            // A mask containing every flag falls back to a full bind. return@forEach skips only
            // the rest of this payload, and bindConversation already runs bindTyping.
            if ((flags and InboxAdapter.CHANGE_FLAGS.allFlags) == InboxAdapter.CHANGE_FLAGS.allFlags) {
                bindConversation(holder, conversation)
                Logger.log("refreshing all")
                return@forEach
            } else {
                // Bits are tested independently, so a mask with both the subject and date bits
                // refreshes the title and the time.
                if ((flags and InboxAdapter.CHANGE_FLAGS.photoUrlFlag) == InboxAdapter.CHANGE_FLAGS.photoUrlFlag) {
                    bindAvatarImage(holder, conversation)
                    Logger.log("refreshing photo")
                }
                if ((flags and InboxAdapter.CHANGE_FLAGS.subjectFlag) == InboxAdapter.CHANGE_FLAGS.subjectFlag) {
                    holder.title.text = conversation.subject
                    Logger.log("refreshing subject")
                }
                if ((flags and InboxAdapter.CHANGE_FLAGS.positionDateFlag) == InboxAdapter.CHANGE_FLAGS.positionDateFlag) {
                    bindDate(holder, conversation)
                    Logger.log("refreshing date")
                }
                if ((flags and InboxAdapter.CHANGE_FLAGS.latestMessageFlag) == InboxAdapter.CHANGE_FLAGS.latestMessageFlag) {
                    bindMessage(holder, conversation)
                    Logger.log("refreshing message")
                }
                // A read change touches the dot, italics, message colour and time colour, because
                // each depends on isRead.
                if ((flags and InboxAdapter.CHANGE_FLAGS.readFlag) == InboxAdapter.CHANGE_FLAGS.readFlag) {
                    holder.unreadDot.setVisibleOrGone(conversation.shouldShowUnreadDot())
                    bindUnreadState(holder, conversation)
                    bindMessage(holder, conversation)
                    bindDate(holder, conversation)
                    Logger.log("refreshing read")
                }
            }
            // Runs for each payload not handled as a full bind, even when none of the tested bits
            // matched.
            bindTyping(holder, conversation)
        }
    }

    /**
     * An empty or null preview from getLatestWithMentions shows the deleted-message string
     * instead, coloured by read state.
     */
    private fun bindMessage(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        if (conversation.isLatestError == true) {
            setMessageText(holder, holder.context.getString(R.string.your_message_has_failed_to_send), ContextCompat.getColor(holder.context, R.color.critical))
            return
        }
        setMessageText(holder, if (!TextUtils.isEmpty(conversation.getLatestWithMentions(brandingService.getFallbackColor()))) conversation.getLatestWithMentions(brandingService.getFallbackColor()) else holder.context.getString(R.string.message_has_been_deleted), getReadTextColor(holder.context, conversation.isRead == true))
    }

    private fun setMessageText(holder: ConversationViewHolder, sequence: CharSequence?, color: Int) {
        // Setting any text first hides the typing indicator, so a new preview replaces it.
        holder.latestMessageView.hideTypingIndicator()
        holder.latestMessageView.setOriginalText(sequence)
        holder.latestMessageView.setTextColor(color)
    }

    private fun bindUnreadState(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        // Italics mark only isRead == false; a null value renders upright.
        val unread = conversation.isRead == false
        holder.latestMessageView.setItalic(unread)
        holder.timeView.setItalic(unread)
    }

    // Shows the selected state while this row's conversation is selected
    private fun subscribeEvents(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        // Clearing first stops repeated binds of a recycled holder from stacking duplicate
        // subscriptions.
        holder.disposables.clear()
        holder.boundConversation = conversation
        holder.disposables.add(rxEventBus.ofType(ConversationSelected::class.java).subscribe { selected ->
            if (selected.conversation == conversation) {
                bindSelected(holder)
            } else {
                bindAvatar(holder, conversation)
            }
        })
        // A NoOpEvent resets every subscribed row to its normal look.
        holder.disposables.add(rxEventBus.ofType(NoOpEvent::class.java).subscribe { bindAvatar(holder, conversation) })
    }

    private fun bindListeners(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        // The holder is recycled, so the earlier tap stream must be dropped before a new one
        // captures this conversation.
        holder.subscription?.dispose()
        // Taps while the holder has no adapter position, such as during removal, are ignored.
        holder.subscription = holder.itemView.clicks().subscribe { if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickRelay.accept(conversation) }
        // Returning true consumes the long press so it is not also delivered as a tap.
        holder.itemView.setOnLongClickListener {
            rxEventBus.post(ConversationSelected(conversation))
            true
        }
        subscribeEvents(holder, conversation)
    }

    private fun bindTyping(holder: ConversationViewHolder, conversation: InboxItem.Conversation) {
        // Each bind hands the view a new stream, filtered to typing events whose conversationId
        // matches this row.
        holder.latestMessageView.setUserIsTypingObservable(dataManager.typingEvents().filter { userTyping -> userTyping.conversationId == conversation.id })
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) = items[position] is InboxItem.Conversation

    fun bindAvatarImage(holder: ConversationViewHolder, inboxItem: InboxItem.Conversation) {
        // A private chat without a photo gets a fixed icon; every other case uses the photo URL or
        // initials, with the shape chosen from !isChannel() and the large avatar size.
        if (inboxItem.isPrivateChat && inboxItem.photoUrl == null) {
            holder.avatar.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.private_chat_icon))
        } else {
            holder.avatar.bindAvatar(inboxItem.photoUrl, inboxItem.initials, null, AvatarShape.create(!inboxItem.isChannel(), holder.context.resources.getDimension(R.dimen.large_avatar_size)), null)
        }
        holder.avatar.bindUserPresence(inboxItem, ContextCompat.getColor(holder.context, R.color.white))
    }

    override fun onBindViewHolder(item: InboxItem.Conversation, holder: ConversationViewHolder, payloads: List<Any>) {
        // Listeners are rebound after both paths, so even a payload-only bind refreshes the tap,
        // long-press and bus subscriptions.
        if (payloads.isNotEmpty()) {
            partialBind(holder, item, payloads)
        } else {
            bindConversation(holder, item)
        }
        bindListeners(holder, item)
    }

    // Large font scales get a roomier row layout
    override fun onCreateViewHolder(parent: ViewGroup) = ConversationViewHolder(LayoutInflater.from(parent.context).inflate(if (parent.context.resources.configuration.fontScale >= 1.2f) R.layout.item_chat_large else R.layout.item_chat, parent, false))

    /**
     * Bus subscriptions are dropped while the row is off screen; the tap subscription is kept.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ConversationViewHolder).disposables.clear()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val conversationHolder = holder as ConversationViewHolder
        // A holder that was never bound has no boundConversation and gets no subscriptions.
        conversationHolder.boundConversation?.let { subscribeEvents(conversationHolder, it) }
    }
}
