/*
 * A conversation reply bar that inflates its own layout, hands its child widgets to the base class
 * through overridden properties, and passes taps and lifecycle events to a presenter. The init
 * block configures mention handling, wires click listeners and starts the view disabled. The
 * presenter is attached when the view joins a window and detached when it leaves, so
 * replyAreaPresenter must be assigned before then. When a quote is present, buildNewMessage copies
 * the quoted message into the outgoing message. The remaining methods show or hide the join,
 * invitation, overlay and away-status rows.
 */
package com.welleno.android.ui.conversation.reply

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.NestedScrollView
import com.github.salomonbrys.kotson.fromJson
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.QuoteMessage
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.QuoteAdditionalData
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.ui.base.reply.BaseReplyArea as ReplyLauncher
import com.welleno.android.ui.base.reply.gif.SybeZa
import com.welleno.android.ui.conversation.quote.QuoteView
import com.welleno.android.ui.conversation.reply.mention.MentionTextUtils
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView
import app.sync.SyncManager as DataManager
import app.binding.ViewReplyAreaConversationsBinding
import app.util.DateFormatter
import quickreply.QuickReplyUiEvent
import com.jakewharton.rxrelay2.PublishRelay
import spans.SpanUtils
import styles.TextStyleSpan
import chat.command.ChatCommand
import upload2.MessageUploader
import app.tint.fadeVisibility
import app.tint.setVisibleOrGone

class ReplyArea @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ReplyAreaBase(context, attrs), ReplyView {

    lateinit var replyAreaPresenter: ReplyPresenter
    lateinit var dataManager: DataManager
    /**
     * Fixed to null in this class, so replies built here carry no parent message id of their own.
     */
    override val parentMessageId: String? = null
    override val scrollContainer: NestedScrollView
        get() = binding.contentScroll

    /**
     * The layout is inflated with attachToParent set to true, so its children are added to this
     * view. Property initializers run before the init block, so the binding exists by the time
     * bindReplyArea reads widgets through the getters.
     */
    private val binding: ViewReplyAreaConversationsBinding =
        ViewReplyAreaConversationsBinding.inflate(LayoutInflater.from(context), this, true)
    override val replyAreaContainer: LinearLayout
        get() = binding.replyPartial.container

    override val replyAreaText: MentionsEditText
        get() = binding.replyPartial.replyAreaText
    val onCancelRelay = PublishRelay.create<Boolean>()

    override val addMediaButton: AppCompatImageButton
        get() = binding.replyPartial.addMediaButton
    override val cameraButton: AppCompatImageButton
        get() = binding.replyPartial.cameraButton
    override val galleryButton: AppCompatImageButton
        get() = binding.replyPartial.galleryButton
    override val replyForwardContainer: RelativeLayout
        get() = binding.replyForwardContainer
    override val quoteView: QuoteView
        get() = binding.replyAreaForwardReply
    override val gifSearchView: SybeZa
        get() = binding.gifSearch
    override val sendButton: AppCompatImageButton
        get() = binding.replyPartial.sendButton
    override val confirmButton: AppCompatImageButton
        get() = binding.replyPartial.confirmButton

    init {
        bindReplyArea()
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // Join, accept and deny only forward to the presenter. Accept and deny do nothing while
        // currentConversation is null.
        binding.joinChat.setOnClickListener {
            replyAreaPresenter.joinConversation(conversationId)
        }
        binding.accept.setOnClickListener {
            currentConversation?.let {
                replyAreaPresenter.updateConnectionStatus(it, true)
            }
        }
        binding.deny.setOnClickListener {
            currentConversation?.let {
                replyAreaPresenter.updateConnectionStatus(it, false)
            }
        }
    }

    lateinit var uploadService: MessageUploader

    /**
     * The command's text is sent as an ordinary reply in the current conversation, unlike
     * setAction, which only fills the input.
     */
    fun sendSuperpowerAction(superpowerAction: ChatCommand) {
        basicReplyAreaPresenter.sendReply(conversationId, superpowerAction.command, null, false)
    }

    fun resetReply() = resetReplyArea()

    fun sendQuickReply(quickReply: QuickReplyUiEvent) {
        basicReplyAreaPresenter.sendQuickReply(
            conversationId,
            quickReply
        )
    }

    fun bindReplyArea() {
        MentionTextUtils.configure(replyAreaText, brandingService, this)
        bindClickListeners()
        // The reply area starts disabled. Binding listeners does not make it usable.
        isEnabled = false
    }

    override fun editMessage(conversationItem: BasicConversationItem) {
        super.editMessage(conversationItem)
        // INVISIBLE rather than GONE keeps the button's space, so the input does not shift while
        // editing. clearEditing restores VISIBLE.
        addMediaButton.visibility = View.INVISIBLE
    }

    override fun buildNewMessage(): NewMessage {
        // With no quote, a plain fallback message is returned. With a quote, the serialized
        // mention text becomes the body and the quoted message is embedded as additional data of
        // type "reply", along with the conversation subject and the quote's recipient.
        return quote?.let { quote ->
            NewMessage.basicMessage(quote.id, MentionTextUtils.serializeMentions(replyAreaText), aliasId = aliasId).also { basicMessage ->
                basicMessage.messageType = "message"
                basicMessage.additionalData = QuoteAdditionalData(QuoteData(QuoteMessage().apply {
                    this.id = quote.id
                    this.userId = quote.userId
                    this.text = quote.original
                    this.appIdentityId = quote.appIdentityId
                    // Both timestamps are printed as ISO date-time strings so the quote copy can
                    // be serialized.
                    createdAt = DateFormatter.ISO_DATE_TIME_FORMATTER.print(quote.createdAt)
                    updatedAt = DateFormatter.ISO_DATE_TIME_FORMATTER.print(quote.updatedAt)
                    // The qualified receiver is needed because inside apply a bare conversationId
                    // would resolve to the QuoteMessage field and assign it to itself.
                    this.conversationId = this@ReplyArea.conversationId
                    this.messageType = quote.messageType
                    // Only picture, attachment and rich quotes carry typed data. Any other message
                    // type leaves the quote's additionalData unset.
                    when {
                        quote.isPic() -> {
                            val additionalData = AdditionalData(quote.additionalData)
                            // For a photo quote, the stored data string is parsed into PhotoData
                            // and re-serialized as a JSON tree, and its id becomes the outgoing
                            // attachmentId. If data is null, both end up null.
                            val photoData = additionalData.data?.let { gson.fromJson<PhotoData>(it) }
                            this.additionalData = gson.toJsonTree(photoData)
                            basicMessage.attachmentId = photoData?.id
                        }
                        quote.isAttachment() -> {
                            val additionalData = AdditionalData(quote.additionalData)
                            val attachmentData = additionalData.data?.let { gson.fromJson<AttachmentData>(it) }
                            this.additionalData = gson.toJsonTree(attachmentData)
                            basicMessage.attachmentId = attachmentData?.id
                        }
                        // Rich quotes copy their data but set no attachmentId.
                        quote.isRich() -> {
                            val additionalData = AdditionalData(quote.additionalData)
                            val richData = additionalData.data?.let { gson.fromJson<RichData>(it) }
                            this.additionalData = gson.toJsonTree(richData)
                        }
                    }
                }, "reply", currentConversation?.subject, quote.recipient))
            }
        } ?: NewMessage.basicMessage("id", "message")
    }

    override fun clearEditing() {
        super.clearEditing()
        addMediaButton.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached after the super call and detached before it, so it only sees
        // the view while the view is in a window.
        replyAreaPresenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        replyAreaPresenter.detachView()
        super.onDetachedFromWindow()
    }

    fun setAction(superpowerAction: ChatCommand) {
        // The trailing space lets the user type arguments straight after the command. Moving the
        // selection to the text's length puts the cursor at the end.
        replyAreaText.setText("${superpowerAction.command} ")
        replyAreaText.setSelection(replyAreaText.text.length)
    }

    override fun setConversation(conversation: InboxItem.Conversation) {
        super.setConversation(conversation)
        // The join row is shown only for archived conversations. The blocking overlay is shown
        // only for broadcasts the user cannot view.
        binding.joinChatContainer.setVisibleOrGone(conversation.isStateArchived)
        binding.bottomOverlay.setVisibleOrGone(conversation.isBroadcastAndCannotView)
    }

    @SuppressLint("SetTextI18n")
    fun bindUserStatus(contactItem: DirectoryItem.ContactItem, onClick: () -> Unit) {
        val userStatus = contactItem.userPresenceStatus
        val isUserStatusActive = dataManager.isUserStatusActive
        // The out-of-office row shows only when the contact is Away, has a non-blank presence
        // message, and the user-status feature is active. For example, Away with "On leave" while
        // active shows it, while Away with a message of "  " hides it.
        val showOOO = if (userStatus is UserStatus.Away) {
            val userPresenceMessage = contactItem.userPresenceMessage
            userPresenceMessage != null && !userPresenceMessage.isBlank() && isUserStatusActive
        } else {
            false
        }
        // The click listener is set even when the row ends up hidden.
        binding.userStatus.setOnClickListener { onClick() }
        binding.userStatusDivider.setVisibleOrGone(showOOO)
        binding.userStatus.setVisibleOrGone(showOOO)
        if (showOOO) {
            binding.userStatusAvatar.bindAvatar(
                contactItem.profilePhotoId,
                contactItem.initials, null,
                AvatarShape.create(true)
            )
            binding.userStatusAvatar.bindUserPresence(contactItem)
            // The text is a styled "Status: " prefix followed by the presence message in plain
            // style.
            binding.userStatusMessage.text = SpannableStringBuilder().apply {
                SpanUtils.append(
                    this,
                    context.getString(R.string.status) + ": ",
                    TextStyleSpan()
                )
                append("${contactItem.userPresenceMessage}")
            }
        }
    }

    /**
     * Nothing here hides this row directly. showConnected fades it out.
     */
    fun showAcceptInvitation() {
        binding.acceptInvitation.visibility = View.VISIBLE
    }

    override fun showJoined() {
        binding.joinChatContainer.fadeVisibility(false)
    }

    override fun showConnected() {
        binding.acceptInvitation.fadeVisibility(false)
    }

    override fun showNotConnected() {
        // A denial is not handled in this view. It is pushed as a DENIED action onto the launch
        // action stream for subscribers.
        onLaunchActionObservable.accept(ReplyLauncher.ReplyAction.DENIED)
    }

    override fun onConversationChanged() {
        // The placeholder hint is reset on every conversation change.
        replyAreaText.hint = context.getString(R.string.message_placeholder)
    }
}
