/*
 * Drives a reply bar for conversations, with the concrete views supplied by subclasses. startReply
 * stores the conversation id and binds the area: it restores any cached draft and quote, attaches
 * itself to the presenter, and watches debounced text changes. handleText switches between the
 * send, confirm, gallery and camera buttons based on whether the text is blank and whether an edit
 * is pending. sendReply chooses one of three presenter sends, and resetReplyArea then clears the
 * state. Results and user actions go out through PublishRelays, and the lateinit dependencies must
 * be assigned before startReply.
 */
package com.welleno.android.ui.base.reply

import com.jakewharton.rxbinding3.widget.textChanges
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.jakewharton.rxrelay2.PublishRelay
import app.branding.BrandingStyler as BrandingService
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.ui.base.reply.gif.SybeZa
import com.welleno.android.ui.conversation.quote.QuoteView
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.conversation.reply.mention.setTextWithMentions
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea
import app.sync.EventBus
import app.feed.comment3.ClearReplyEvent
import sybeza.GifSearchPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ui.markdown.MarkdownRenderer
import app.conversation.reply.MentionUiEvent
import app.conversation.reply.MessageSentUiModel
import replystate.ReplyStateChangedEvent
import app.editor.spans.MarkdownHelper.toSpanned
import upload2.UploadProgress
import app.util.generateMessageId
import app.tint.scaleIn
import app.tint.setVisibleOrGone
import com.welleno.android.ui.base.reply.ReplyPresenter as BasicReplyAreaPresenter

import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
/**
 * Also receives mention query tokens from the MentionsEditText and forwards them to onSearchRelay
 * instead of returning suggestions itself.
 */
abstract class BaseReplyArea(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ReplyView, QueryTokenReceiver {

    /**
     * Assigned only by startReply. Methods that need it either check isInitialized first or throw
     * through requireConversationId.
     */
    protected lateinit var conversationId: String

    /**
     * Sent along with replies, uploads and GIF sends, and changed only through updateAliasId.
     */
    var aliasId: String? = null
        private set
    /**
     * These have no defaults and must be assigned from outside before startReply, resetReplyArea
     * or showQuote run; otherwise the first access throws UninitializedPropertyAccessException.
     */
    lateinit var basicReplyAreaPresenter: BasicReplyAreaPresenter
    lateinit var rxEventBus: EventBus
    lateinit var brandingService: BrandingService
    lateinit var gson: Gson
    lateinit var markdown: MarkdownRenderer
    lateinit var gifSearchPresenter: GifSearchPresenter

    /**
     * The message being edited. When it is non-null, sendReply sends an edit and handleText shows
     * the confirm button in place of send.
     */
    private var pendingItem: BasicConversationItem? = null
    protected var currentConversation: InboxItem.Conversation? = null

    private val wobbleAnimation = AnimationUtils.loadAnimation(context, R.anim.wobble_animation)

    val onLaunchActionObservable: PublishRelay<ReplyAction> = PublishRelay.create()

    val onSentObservable: PublishRelay<MessageSentUiModel> = PublishRelay.create()

    /**
     * Holds the text-change subscription. It is cleared before resubscribing, so repeated
     * startReply calls do not stack handlers.
     */
    private val disposables = CompositeDisposable()

    protected var quote: BasicConversationItem? = null

    val onSearchRelay: PublishRelay<MentionUiEvent> = PublishRelay.create()
    /**
     * Emits the conversation id for each non-blank debounced text change, and is handed to the
     * presenter in bindReplyArea.
     */
    private val typingRelay = PublishRelay.create<String>()

    /**
     * Holds the quote view's cancel subscription, which is cleared after the first cancel.
     */
    private val cancelDisposables = CompositeDisposable()

    open val shouldSendTyping = true

    abstract val replyAreaContainer: LinearLayout
    abstract val scrollContainer: NestedScrollView
    abstract val sendButton: AppCompatImageButton
    abstract val galleryButton: AppCompatImageButton
    abstract val cameraButton: AppCompatImageButton
    abstract val confirmButton: ImageButton
    abstract val quoteView: QuoteView
    abstract val replyForwardContainer: RelativeLayout
    abstract val replyAreaText: MentionsEditText
    abstract val addMediaButton: AppCompatImageButton
    abstract val gifSearchView: SybeZa

    abstract fun onConversationChanged()
    abstract fun buildNewMessage(): NewMessage
    abstract val parentMessageId: String?

    enum class ReplyAction {
        DENIED, GALLERY, CAMERA, SUPER_POWERS
    }

    /**
     * Re-enables send and drops the text, quote and pending edit. quoteView is reset only when its
     * container was showing, and ClearReplyEvent tells other bus listeners about the reset.
     */
    protected fun resetReplyArea() {
        sendButton.isEnabled = true
        replyAreaText.setText("")
        quote = null
        pendingItem = null
        confirmButton.isVisible = false
        if (replyForwardContainer.isVisible) {
            replyForwardContainer.isVisible = false
            quoteView.resetView()
        }
        rxEventBus.post(ClearReplyEvent)
    }

    private fun bindReplyArea() {
        // Send starts disabled, and handleText enables it once the debounced text is non-blank.
        sendButton.isEnabled = false
        val replyAreaCacheItem = basicReplyAreaPresenter.getReplyArea(conversationId)

        if (replyAreaCacheItem != null) {
            setTextWithMentions(replyAreaText, replyAreaCacheItem.message)
            replyAreaCacheItem.extra?.let { showQuote(it) }
            // The cache entry is consumed here, so a later bind will not restore the same draft a
            // second time.
            basicReplyAreaPresenter.clearReplyArea(conversationId)
        }

        basicReplyAreaPresenter.attachView(this)
        basicReplyAreaPresenter.bindTypingEvents(typingRelay)

        this.disposables.clear()
        // With a 100 ms debounce, a burst of keystrokes yields one handleText call with the latest
        // text. That call is delivered on the main thread because handleText touches views.
        val textChangeObservable = replyAreaText.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        this.disposables.add(textChangeObservable.subscribe { handleText(it) })

        // Keep the scroll container from stealing touches while the text field is used
        replyAreaText.setOnTouchListener { _, e ->
            scrollContainer.requestDisallowInterceptTouchEvent(true)
            // Masking the action matches ACTION_UP whatever pointer bits are set. Returning false
            // leaves the text field's own touch handling in place.
            if (e?.action?.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                scrollContainer.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        replyAreaContainer.layoutTransition.setDuration(context.resources.getInteger(R.integer.shortest_animation_time).toLong())
    }

    /**
     * For example, blank text with no pending edit shows gallery and camera and hides a disabled
     * send. Typing "hi" hides both of them and scales in an enabled send, or scales in confirm
     * while editing.
     */
    private fun handleText(text: CharSequence) {
        if (text.isBlank()) {
            if (pendingItem != null) {
                confirmButton.setVisibleOrGone(false)
                sendButton.setVisibleOrGone(true)
            } else {
                sendButton.setVisibleOrGone(false)
                sendButton.isEnabled = false
                galleryButton.setVisibleOrGone(true)
                cameraButton.setVisibleOrGone(true)
            }
            // An empty field also clears any open mention search.
            onSearchRelay.accept(MentionUiEvent.EmptyMentionUiEvent.INSTANCE)
        } else {
            if (pendingItem != null) {
                confirmButton.scaleIn()
                sendButton.setVisibleOrGone(false)
            } else {
                sendButton.scaleIn()
                sendButton.isEnabled = true
            }
            galleryButton.setVisibleOrGone(false)
            cameraButton.setVisibleOrGone(false)

            // Typing signals need a conversation id, so none go out before startReply.
            if (::conversationId.isInitialized && shouldSendTyping) {
                typingRelay.accept(conversationId)
            }
        }
    }

    private fun requireConversationId() {
        if (!::conversationId.isInitialized) {
            throw IllegalStateException("Conversation id cannot be null, please call setup in onCreateView with conversation id")
        }
    }

    open protected fun bindClickListeners() {
        addMediaButton.setOnClickListener { onSuperPowersAction() }
        galleryButton.setOnClickListener { onGalleryAction() }
        cameraButton.setOnClickListener { onCameraAction() }
        sendButton.setOnClickListener { sendReply() }
        confirmButton.setOnClickListener { sendReply() }
    }

    // Caches the unsent draft and quote, then detaches from the presenter
    fun sendMessage() {
        if (::conversationId.isInitialized) {
            basicReplyAreaPresenter.cacheReply(conversationId, serializeMentions(replyAreaText), quote)
        }
        // The text is cleared after caching, so the cache keeps the serialized draft. Clearing the
        // disposables stops the debounced handler from reacting to the now-blank text.
        replyAreaText.setText(null)
        this.disposables.clear()
        basicReplyAreaPresenter.detachView()
    }

    /**
     * Needs startReply first, because conversationId is read directly here. After a GIF send, the
     * callback refocuses the field, resets the area and forwards any non-null message to
     * onSentObservable.
     */
    fun showGifSearch() {
        gifSearchView.setVisibleOrGone(true)
        gifSearchView.initialize(
                conversationId,
                parentMessageId,
                aliasId,
                this is CommentReplyArea,
                gifSearchPresenter,
                brandingService,
                rxEventBus,
                { message ->
                    replyAreaText.requestFocus()
                    resetReplyArea()
                    if (message != null) {
                        onSentObservable.accept(MessageSentUiModel(message))
                    }
                }
        )
    }

    fun startReply(conversationId: String) {
        this.conversationId = conversationId
        bindReplyArea()
    }

    /**
     * If the prefix already appears anywhere in the text, nothing is inserted. Otherwise the
     * prefix is appended, then the mention, then a space so typing continues after it.
     */
    fun insertMention(mention: Mention, prefix: String? = null) {
        if (prefix != null) {
            if (replyAreaText.text.contains(prefix)) {
                return
            }
            replyAreaText.append(prefix)
        }

        replyAreaText.insertMention(mention)
        replyAreaText.append(" ")
    }

    /**
     * The message id is generated here so the placeholder Message matches the upload. The reset
     * and the send notice run on subscribe, not on completion, and the result is null when the
     * presenter returns null.
     */
    fun uploadContent(contentUri: Uri, conversationId: String): Observable<UploadProgress>? {
        val messageId = generateMessageId()
        return basicReplyAreaPresenter.uploadImage(
                contentUri,
                conversationId,
                messageId,
                parentMessageId,
                aliasId,
                this is CommentReplyArea
        )?.doOnSubscribe {
            resetReplyArea()
            showSendResult(MessageSentUiModel(
                    Message(messageId, conversationId)))
        }
    }

    /**
     * Works like uploadContent but also passes the sizes to cache locally, which default to medium
     * only.
     */
    fun uploadPhoto(contentUri: Uri, conversationId: String, localCacheSizes: List<ImageSize> = listOf(ImageSize.MEDIUM)): Observable<UploadProgress>? {
        val messageId = generateMessageId()
        return basicReplyAreaPresenter.uploadImages(
            contentUri,
            localCacheSizes,
            conversationId,
            messageId,
            parentMessageId,
            aliasId,
            this is CommentReplyArea
        )?.doOnSubscribe {
            resetReplyArea()
            showSendResult(MessageSentUiModel(
                Message(messageId, conversationId)))
        }
    }

    /**
     * A null original text becomes an empty field.
     */
    open fun editMessage(conversationItem: BasicConversationItem) {
        pendingItem = conversationItem
        setTextWithMentions(replyAreaText, conversationItem.original ?: "")
        focusReplyArea()
    }

    fun showQuote(quote: BasicConversationItem) {
        this.quote = quote
        replyForwardContainer.isVisible = true
        quoteView.resetView()

        quoteView.setFromName(quote.recipient)
        quoteView.setTime(DateTime(quote.updatedAt))

        // A new cancel subscription is added on each showQuote call, and the whole set is cleared
        // once any cancel fires.
        cancelDisposables.add(quoteView.cancelRelay.subscribe {
            clearQuote()
            cancelDisposables.clear()
        })

        // The first matching type check chooses the preview. additionalData is parsed with Gson,
        // and when the data payload is missing, the photo or attachment stays unset.
        when {
            quote.isPic() -> AdditionalData(quote.additionalData).data
                ?.let { gson.fromJson<PhotoData>(it) }
                ?.let { quoteView.setPhoto(it) }

            quote.isAttachment() -> AdditionalData(quote.additionalData).data
                ?.let { gson.fromJson<AttachmentData>(it) }
                ?.let { quoteView.setAttachment(it) }

            quote.isRich() -> {
                val richData = AdditionalData(quote.additionalData)
                    .data?.let { gson.fromJson<RichData>(it) }
                quoteView.setPhotoType(false)
                richData?.let {
                    val markdownMessage = toSpanned(it, markdown)
                    quoteView.setMarkdownMessage(markdown, markdownMessage, null)
                }
            }

            else -> {
                quoteView.setPhotoType(false)
                quoteView.setMessage(quote.getSpannableWithMentions(brandingService.getFallbackColor(), context))
            }
        }

        focusReplyArea()
    }

    override fun showSendResult(messageSent: MessageSentUiModel) {
        onSentObservable.accept(messageSent)
        rxEventBus.post(ReplyStateChangedEvent())
    }

    open fun clearEditing() {
        pendingItem = null
        replyAreaText.setText(null)
    }

    /**
     * After sendReply disables the button, this wobbles it and re-enables it so the user can
     * retry.
     */
    override fun onError(e: Throwable) {
        sendButton.startAnimation(wobbleAnimation)
        sendButton.isEnabled = true
    }

    /**
     * A visible quote takes priority over a pending edit. If both are set, the subclass-built
     * message is sent and resetReplyArea then drops the edit.
     */
    open protected fun sendReply() {
        requireConversationId()
        sendButton.isEnabled = false

        if (replyForwardContainer.isVisible) {
            basicReplyAreaPresenter.sendNewMessage(conversationId, buildNewMessage(), this is CommentReplyArea)
        } else if (pendingItem != null) {
            basicReplyAreaPresenter.sendEditedMessage(pendingItem!!, serializeMentions(replyAreaText))
        } else {
            basicReplyAreaPresenter.sendReply(
                conversationId,
                serializeMentions(replyAreaText),
                aliasId,
                this is CommentReplyArea
            )
        }

        // The reset happens right after dispatch without waiting for the presenter. Failures come
        // back later through onError.
        resetReplyArea()
    }

    open fun setConversation(conversation: InboxItem.Conversation) {
        this.currentConversation = conversation
        onConversationChanged()
    }

    /**
     * Unlike resetReplyArea, this leaves the text and the quoteView contents untouched.
     */
    fun clearQuote() {
        this.quote = null
        rxEventBus.post(ReplyStateChangedEvent())
        replyForwardContainer.isVisible = false
    }

    /**
     * Always returns an empty list. Matches go out on onSearchRelay with the keywords, the
     * explicit flag and the conversation id, and nothing is emitted before startReply.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        if (!::conversationId.isInitialized) {
            return emptyList()
        }

        onSearchRelay.accept(MentionUiEvent.ConversationMentionUiEvent(
            queryToken.keywords,
            queryToken.isExplicit,
            conversationId)
        )

        return emptyList()
    }

    /**
     * Each action only emits its ReplyAction, so launching the camera, gallery or extras is left
     * to subscribers of onLaunchActionObservable.
     */
    private fun onCameraAction() {
        onLaunchActionObservable.accept(ReplyAction.CAMERA)
    }

    private fun onGalleryAction() {
        onLaunchActionObservable.accept(ReplyAction.GALLERY)
    }

    private fun onSuperPowersAction() {
        onLaunchActionObservable.accept(ReplyAction.SUPER_POWERS)
    }

    fun clearReplyFocus() {
        replyAreaText.clearFocus()
    }

    fun updateAliasId(aliasId: String?) {
        this.aliasId = aliasId
    }

    fun focusReplyArea() {
        replyAreaText.requestFocus()
    }
}
