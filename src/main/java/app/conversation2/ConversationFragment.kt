/*
 * Runs the screen for one conversation: a reverse-ordered message list, a toolbar bound to that
 * conversation, a reply area, a long-press action toolbar and confetti effects. newInstance stores
 * the conversation id and an optional anchor time or message. onViewCreated then attaches the
 * presenters and calls initMessageStream, which binds MessagesPresenter and feeds it a
 * PublishSubject of MessageUiEvent. The presenter calls back through openConversation and
 * showConversations. The first openConversation after each new view binds the toolbar and forwards
 * adapter events into that subject. showConversations swaps the adapter items, dispatches the
 * DiffUtil result through an AdapterUpdateCallback whose pinnedCount picks the scroll target, and
 * may start confetti. onDestroyView clears the subscription groups and detaches the presenters.
 */
package app.conversation2

import accountselect.AccountPresenter
import accountselect.AccountView
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import app.binding.ConversationFragmentBinding
import app.contact.ui.ContactUiEvent
import contactdetail.DirectoryPresenter as ContactPresenter
import contactdetail.DirectoryContactView
import app.download2.AttachmentOpener
import app.download2.DownloadPresenter
import app.download2.DownloadView
import app.forward.ForwardCompleteEvent as ForwardMessageSuccessEvent
import app.fragments.AdapterUpdateCallback
import groupdetailui.GroupDetailUiEvent as GroupIdEvent
import app.inbox.events.LongPressEvent
import app.editor.spans.findFirstVisiblePosition as firstVisibleIndex
import app.navigation.ContactDetailAction
import app.navigation.ForwardMessageAction
import navigation.ConversationDetailAction
import app.navigation.LightboxAction
import app.preview.PreviewAction
import app.tint.revealCircular as animateVisibility
import app.tint.setVisibleOr
import app.ui.shared.BindingHolder
import app.util.BuildConfigApplication as ActivityHost
import app.util.copyText
import app.util.FileHelper.createImageFile
import app.util.createTempImageUri
import app.util.getErrorLogger as errorLogger
import app.util.UriUtilsKt.getMimeType
import app.util.AttachmentUtilsKt.getImageMimeTypes as imageMimeTypes
import app.util.isAtLeastLollipop
import app.util.AndroidVersionKt.isAtLeastNougat
import app.util.AndroidVersionKt.isAtLeastOreoMr1
import app.util.AttachmentUtilsKt.isImageMimeType
import app.sync.ImageUrlBuilder as ViewRequest
import chat.command.CommentActionsSheet
import com.github.salomonbrys.kotson.fromJson
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.CardData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.entity.message.VimeoData
import com.welleno.android.core.data.model.entity.message.YouTubeData
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.base.PermissionResult
import com.welleno.android.ui.base.reply.BaseReplyArea
import com.welleno.android.ui.conversation.address.AddressPickerActivity
import com.welleno.android.ui.conversation.reply.mention.MentionSearchPresenter
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.widget.ShimmerUtils.createConfettiBuilder as createConfettiManager
import com.welleno.android.ui.widget.ShimmerUtils.createConfettiBuilderWithLogo as createShitterConfettiManager
import com.welleno.android.ui.widget.image.AvatarShape
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.confetto.Confetto
import timber.log.Timber
/**
 * Serves as the view for the messages, contact, download and account presenters at once, and holds
 * its view binding through BindingHolder. Code that reads binding therefore expects to run between
 * onCreateView and onDestroyView.
 */
class ConversationFragment : HiltInboxBaseFragment(), InboxView, DirectoryContactView, AttachmentOpener, DownloadView, AccountView,
    BindingHolder<ConversationFragmentBinding> {

    /**
     * The three request codes tell results apart in onActivityResult. The two string keys name the
     * entries written in onSaveInstanceState and read back in onCreate.
     */
    companion object {
        private const val CONVERSATION_ID = "conversation_id_extra"
        private const val CURRENT_REQUEST_URI = "CURRENT_REQUEST_URI"
        private const val OPEN_CAMERA = 1001
        private const val OPEN_DOCUMENT = 1002
        private const val OPEN_MAP = 1003
        /**
         * Milliseconds between deciding to show confetti and starting its animation, used by both
         * showConfetti and showShitterConfetti.
         */
        private const val CONFETTI_TIME = 1000L

        @JvmField
        val TAG: String = ConversationFragment::class.java.name

        /**
         * setup assigns the fields directly and puts nothing in the arguments bundle. After
         * recreation, only conversationId and uploadUri come back (through the saved state); the
         * anchor values and their flags do not.
         */
        fun newInstance(conversationId: String, anchorTime: DateTime?, anchorMessageId: String?): ConversationFragment {
            val fragment = ConversationFragment()
            fragment.setup(conversationId, anchorTime, anchorMessageId)
            return fragment
        }
    }

    /**
     * The lateinit presenters, adapter and gson are never assigned in this class and must be set
     * before onCreate, which already calls conversationAdapter.attachFragment.
     */
    lateinit var conversationPresenter: MessagesPresenter
    lateinit var conversationAdapter: InboxAdapter
    lateinit var contactPresenter: ContactPresenter
    lateinit var downloadPresenter: DownloadPresenter
    lateinit var conversationMentionPresenter: MentionSearchPresenter
    lateinit var accountPresenter: AccountPresenter<AccountView>
    lateinit var gson: Gson

    override val screenName: String = "ConversationFragment"

    private var infoMenuItem: MenuItem? = null
    /**
     * Built on the first showConversations call and reused after that. Its pinnedCount is the list
     * position scrollToMessage jumps to, and a negative value means no scroll. reloadConversation
     * replaces it and onDestroyView drops it.
     */
    private var scrollHelper: AdapterUpdateCallback? = null
    /**
     * Built with reverse layout in onViewCreated, so adapter position 0 (the first data item) sits
     * at the bottom. This is why a sent message scrolls to 0 and why confetti checks data.first().
     */
    private var layoutManager: NonPredictiveAnimationLinearLayoutManager? = null
    /**
     * Holds only the single subscription that forwards adapter UI events into
     * messageUiEventPublishSubject.
     */
    private val messageDisposables = CompositeDisposable()
    /**
     * Holds the adapter click, photo, long-press, quick-reply, client-action and custom-tab
     * subscriptions. It is refilled by subscribeToConversationEvents.
     */
    private val observerDisposables = CompositeDisposable()
    /**
     * Holds at most one pending wait for the list to stop scrolling, because scrollToMessage
     * clears it before adding another.
     */
    private val scrollDisposables = CompositeDisposable()
    private val extraDisposables = CompositeDisposable()
    /**
     * Holds the reply-area, mention and super-powers sheet subscriptions. Every sheet opened adds
     * one more subscription, and all of them are released together in onDestroyView.
     */
    private val uiDisposables = CompositeDisposable()

    /**
     * Set by setup or restored in onCreate. onViewCreated checks both isInitialized and
     * non-emptiness before using it.
     */
    private lateinit var conversationId: String
    /**
     * Non-null only between setup and the first reloadConversation. initMessageStream turns it
     * into the opening MessageUiEvent.around event.
     */
    private var anchorTime: DateTime? = null
    /**
     * Set only in setup and never reset, so it stays true after reloadConversation clears
     * anchorTime. startRunnable reads it to decide whether to pin to the count of new items.
     */
    private var hasAnchorTime: Boolean = false

    /**
     * Passed to the adapter and presenter. While it is non-null, sending a message reloads the
     * whole conversation instead of just scrolling to the newest item.
     */
    private var anchorMessageId: String? = null

    /**
     * The long-press event last shown in the hold toolbar. It is replaced rather than cleared:
     * exitHoldMode(true) stores LongPressEvent.empty() and exitHoldMode(false) keeps the same
     * event. Once set it stays non-null, so each later showConversations call runs
     * exitHoldMode(true).
     */
    private var selectedItem: LongPressEvent? = null
    /**
     * Latest conversation delivered to openConversation, or null before the first one. Click
     * handlers read it at click time rather than capturing the value they were bound with.
     */
    private var conversation: InboxItem.Conversation? = null

    /**
     * Set to true when a message is sent and back to false at the end of each showConversations.
     * While true, startRunnable takes its else branch and pins to 0.
     */
    private var loadingMore: Boolean = false
    /**
     * Chooses the branch in updateMessages. It starts true, setup makes it false when an anchor
     * time is given, and onPhotoClick also makes it false. replaceMessages and reloadConversation
     * set it back to true.
     */
    private var isFreshLoad: Boolean = true
    /**
     * Set to true for each new view (in onCreateView) and in reloadConversation. openConversation
     * does its one-time toolbar binding and event wiring only while it is true, then clears it.
     */
    private var firstLoad: Boolean = false
    private var account: Account? = null
    /**
     * Camera output location chosen in openCamera and read when OPEN_CAMERA returns. It is saved
     * in the instance state so that a result delivered after recreation still finds the photo.
     */
    private var uploadUri: Uri? = null
    /**
     * Reset per view in onCreateView, so showGroupNames can hide the call item once for each new
     * menu.
     */
    private var callHidden: Boolean = false
    /**
     * Holds the last value passed to setRefreshing and starts true. startFetchTimer shows its text
     * only while it is still true.
     */
    private var messagesVisible: Boolean = true
    /**
     * One-shot subscription to the forward-complete event. It disposes itself after the first
     * event and is also disposed in onDestroyView and onDestroy.
     */
    private var forwardDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null
    /**
     * Set by onPhotoClick so that the next onCreateView, when the view is rebuilt, postpones the
     * enter transition until the first draw, then clears it.
     */
    private var postponeTransition: Boolean = false

    private lateinit var messageUiEventPublishSubject: PublishSubject<MessageUiEvent>
    /**
     * Both managers are created either by layoutListener or lazily by the show methods, and are
     * nulled in onDestroyView.
     */
    private var confettiManager: ConfettiManager? = null
    private var shitterConfettiManager: ConfettiManager? = null
    /**
     * Set by the animation listener when a confetto enters and cleared when the animation ends.
     * While true, both show methods return without doing anything.
     */
    private var confettiRunning: Boolean = false
    /**
     * Shared by both confetti kinds, so a given message id triggers at most one animation per
     * view. It is reset in onDestroyView.
     */
    private var lastConfettiId: String? = null

    // Creates the confetti managers once the container has been laid out
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Reads bindingOrNull rather than binding, so a layout pass that arrives without a live
        // binding creates nothing and only unregisters the listener.
        override fun onGlobalLayout() {
            val container = bindingOrNull?.container
            if (container != null) {
                confettiManager = createConfettiManager(container)
                shitterConfettiManager = createShitterConfettiManager(container)
            }
            // The listener removes itself after its first call, so it runs once per view.
            // onDestroyView also removes it in case no layout pass ever happened.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Read from dataManager once per fragment instance. When true, the document picker offers only
     * images, and a non-image document that comes back is refused with a snackbar.
     */
    private val isFeatureEnabled: Boolean by lazy { dataManager.isImageOnlyUploadEnabled() }

    /**
     * Clears the menu before inflating because onCreateOptionsMenu, which calls this, can run more
     * than once; without the clear, the items would appear twice.
     */
    private fun setupHoldToolbar() {
        with(binding) {
            holdActionToolbar.menu.clear()
            holdActionToolbar.inflateMenu(R.menu.menu_messages_actions)
            holdActionToolbar.setNavigationOnClickListener { handleBackPressed() }
        }
    }

    /**
     * The edit toolbar's back arrow goes through handleBackPressed, which sees the toolbar visible
     * and leaves edit mode through resetConversationState.
     */
    private fun setupEditToolbar() {
        with(binding)
        {
            editMessageToolbar.setNavigationOnClickListener { handleBackPressed() }
        }
    }

    /**
     * After a send, an anchored list holds only messages around the anchor, so it is reloaded from
     * the newest end. Otherwise the list scrolls to position 0, which is the newest item in the
     * reverse layout. In both cases any edit state is cleared afterwards.
     */
    private fun subscribeToSentMessages() {
        uiDisposables.add(
            binding.replyArea
                .onSentObservable.subscribe {
                    loadingMore = true
                    if (anchorMessageId != null) {
                        reloadConversation()
                    } else {
                        binding.messagesList.scrollToPosition(0)
                    }
                    resetConversationState()
                }
        )
    }

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu, which inflates the default menu
     * into this toolbar once it becomes the support action bar.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        setSupportActionBar(binding.partialToolbar.toolbar)
        binding.partialToolbar.toolbar.setNavigationOnClickListener {
            handleBackPressed()
        }
    }

    /**
     * Each chosen command is first recorded as seen through dataManager, then dispatched by the
     * first flag that matches, checked in the written order. A command with none of the flags set
     * is recorded but has no further effect.
     */
    private fun observeSuperPowers(superPowersSheet: CommentActionsSheet) {
        uiDisposables.add(superPowersSheet
            .commands
            .subscribe {
                dataManager.setSuperPowersSeen(it.command)
                // Camera and location go through permission requests, and the file option opens
                // the picker. GIF and the isTearound action also move the focus to the reply
                // field, while special commands are sent straight away.
                when {
                    it.isCamera -> requestCameraPermission()
                    it.isFile -> openDocumentPicker()
                    it.isAddress -> requestLocationPermission()
                    it.isGif -> {
                        binding.replyArea.showGifSearch()
                        onMessageStartReply()
                    }
                    it.isTearound -> {
                        binding.replyArea.setAction(it)
                        onMessageStartReply()
                    }
                    it.isSpecial -> {
                        binding.replyArea.sendSuperpowerAction(it)
                    }
                }

            })
    }


    /**
     * Stored for later use: subscribeToReplyActions reads its superpowers list when the sheet
     * opens, and the list is empty until this has been called.
     */
    override fun showAccount(account: Account) {
        this.account = account
    }

    /**
     * Runs on every delivery from the presenter and again from reloadConversation, so the reply
     * area always holds the latest conversation.
     */
    override fun openConversation(conversation: InboxItem.Conversation) {
        this.conversation = conversation
        binding.replyArea.setConversation(conversation)
        // The toolbar, title, type binding and forwarding of adapter UI events happen only on the
        // first delivery after a new view or a reload. Without this guard, typing observables and
        // the event forwarding would be rebound on every update.
        if (firstLoad) {
            bindToolbar(conversation)
            bindTitle(conversation)
            bindConversationType(conversation)

            Timber.d("MESSAGES: First load conversation, initialising streams %s", conversation.subject)
            firstLoad = false
            showGroupNames(conversation)
            observeMessageUiEvents()
        }
    }

    private fun showGroupNames(conversation: InboxItem.Conversation) {
        // Runs once per view (the menu is made anew with it). The call action is hidden only once
        // both the info and call items exist in the toolbar menu.
        if (callHidden) return
        with(binding) {
            val menu = partialToolbar.toolbar.menu
            val actionInfo = menu.findItem(R.id.action_info)
            val actionCall = menu.findItem(R.id.action_call)
            if (actionInfo != null && actionCall != null) {
                actionCall.isVisible = false
                callHidden = true
            }
        }
    }

    /**
     * Used for direct chats. It filters the shared typing stream down to events whose
     * conversationId equals this conversation's id and hands the result to the toolbar's typing
     * display.
     */
    private fun observeTyping(conversation: InboxItem.Conversation) {
        binding.partialToolbar.toolbar.setTypingObservable(
            dataManager
                .observeTypingEvents()
                .filter {
                    it.conversationId == conversation.id
                }
        )
    }

    /**
     * Same filter as observeTyping, but the result goes to setUserIsTypingObservable. It is used
     * for channels and for non-bot group chats.
     */
    private fun observeUserTyping(conversation: InboxItem.Conversation) {
        binding.partialToolbar.toolbar.setUserIsTypingObservable(
            dataManager
                .observeTypingEvents()
                .filter {
                    it.conversationId == conversation.id
                }
        )
    }

    /**
     * The order matters here: the hold mode is exited, the current user is set, the first visible
     * position is read before the items change, then the items are set and the diff is dispatched.
     * Confetti is checked, loadingMore is cleared, and only then does the list scroll to the
     * pinned position.
     */
    override fun showConversations(messages: List<ConversationItem>, diffResult: DiffUtil.DiffResult?, current: String?, firstUnread: Int?) {
        if (selectedItem != null) {
            exitHoldMode(true)
        }
        // current must be non-null here; a null value throws.
        conversationAdapter.setCurrentUser(current!!)
        // Read before the adapter changes, so it records what the user was looking at.
        // updateMessages uses it as the default pin.
        val position = firstVisiblePosition()

        // The helper is built with this position only on the first call. Later calls reuse it, and
        // updateMessages overwrites its pinnedCount.
        val helper = scrollHelper ?: AdapterUpdateCallback(conversationAdapter, position)
        scrollHelper = helper
        updateMessages(messages, position, firstUnread)

        // When diffResult is null, no change notifications are dispatched through the helper.
        diffResult?.dispatchUpdatesTo(helper)
        maybeShowConfetti(messages)
        loadingMore = false
        scrollToMessage(helper)
    }

    /**
     * First sets the pin to the current position, then chooses between three branches. For
     * example, with isFreshLoad false, 30 items and firstUnread 12, the list pins to 12 and the
     * next update counts as fresh. With isFreshLoad true, startRunnable may move the pin. In all
     * other cases the pin stays at the old position.
     */
    private fun updateMessages(data: List<ConversationItem>, position: Int, firstUnread: Int?) {
        scrollHelper?.pinnedCount = position

        // The first-unread branch needs more than one item and a known unread index, and applies
        // only after an anchored or lightbox-interrupted load.
        if (!isFreshLoad && data.size > 1 && firstUnread != null) {
            conversationAdapter.setItems(data)
            replaceMessages(data, firstUnread)
        } else if (isFreshLoad) {
            // Runs before setItems so that startRunnable still sees the old adapter itemCount when
            // working out how many items arrived.
            startRunnable(data, position)
            conversationAdapter.setItems(data)
        } else {
            conversationAdapter.setItems(data)
        }
    }

    /**
     * The value is kept for the fetch timer. When refreshing stops, the subtitle and typing stream
     * are rebound, which replaces the fetching text set by startFetchTimer.
     */
    override fun setRefreshing(refreshing: Boolean) {
        messagesVisible = refreshing

        if (!refreshing) {
            conversation?.let { bindConversationType(it) }
        }
    }

    /**
     * Hides the info item as well, since the conversation cannot be opened from an error state.
     */
    override fun showError() {
        binding.errorPartial.errorView.visibility = View.VISIBLE
        infoMenuItem?.isVisible = false
    }


    /**
     * Back first leaves edit mode, then hold mode, and only pops the back stack when neither
     * toolbar is visible. The keyboard is always hidden first.
     */
    fun handleBackPressed() {
        hideKeyboard()
        with(binding) {
            if (editMessageToolbar.visibility == View.VISIBLE) {
                resetConversationState()
            } else if (holdActionToolbar.visibility == View.VISIBLE)
                exitHoldMode(true)
            else
                fragmentManager?.popBackStack()
        }
    }

    override fun onError(error: Throwable) {
        Timber.e(error, "onError")
    }

    override fun onDownloadComplete(attachmentUri: Uri, mimeType: String?) {
        openAttachment(attachmentUri, mimeType)
    }

    override fun showContactError(error: Throwable) {
        Timber.e(error, "Contact Error")
    }

    override fun showContact(items: DirectoryItem.ContactItem) {
        binding.partialToolbar.toolbar.setOriginalText(items.detailsLine)

        val action: () -> Unit = {
            conversation?.let {
                openConversationInfo(it)
            }
        }

        binding.replyArea.bindUserStatus(items, action)
    }

    override fun onDownloadProgress(progress: Int) {
        showSnackbar(binding.container, progress)
    }

    /**
     * Only RESULT_OK results are handled. super is called for every result so that other handlers
     * still see it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                // uploadUri was set in openCamera before the capture started. Both a medium size
                // and the largest attachment size are requested for the upload.
                OPEN_CAMERA -> uploadUri?.let { uri ->
                    binding.replyArea.uploadPhoto(uri, conversationId, listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT))
                        ?.subscribeBy(onError = errorLogger())
                }

                // The MIME type is resolved through the content resolver. Images are uploaded as
                // photos whatever the mode; other types are either refused with a snackbar (when
                // image-only mode is on) or uploaded as generic content.
                OPEN_DOCUMENT -> {
                    data?.data?.let { uri ->
                        if (isImageMimeType(getMimeType(uri, requireContext().contentResolver))) {
                            binding.replyArea
                                .uploadPhoto(uri, conversationId, listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT))
                                ?.subscribeBy(onError = errorLogger())
                        } else {
                            if (isFeatureEnabled) {
                                Snackbar.make(binding.container, R.string.uploading_attachments_illegal, Snackbar.LENGTH_SHORT)
                                    .show()
                            } else {
                                binding.replyArea.uploadContent(uri, conversationId)
                                    ?.subscribeBy(onError = errorLogger())
                            }
                        }
                    }
                }

                // The address picker returns a LatLng under the key "location", and its
                // coordinates are sent as a message to this conversation.
                OPEN_MAP -> {
                    data?.getParcelableExtra<LatLng>("location")?.let {

                        Timber.d("Sending lat lng %s", it)
                        conversationPresenter.sendMessage(conversationId, it.latitude, it.longitude)
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The adapter is attached with the anchor message id before any view exists. On recreation,
     * only the conversation id and upload URI are restored from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationAdapter.attachFragment(this, anchorMessageId)
        savedInstanceState?.let {
            // A missing key gives an empty id, which makes onViewCreated pop the fragment instead
            // of binding anything.
            conversationId = it.getString(CONVERSATION_ID, "")
            uploadUri = it.getParcelable(CURRENT_REQUEST_URI)
        }
    }

    /**
     * The menu is cleared and re-inflated each time. The hold and edit toolbars are reset at the
     * same moment, and the info icon is tinted with the secondary brand colour.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_messages_default, menu)

        super.onCreateOptionsMenu(menu, inflater)
        setupHoldToolbar()
        setupEditToolbar()
        infoMenuItem = menu.findItem(R.id.action_info)
        infoMenuItem?.icon?.let {
            branding.tintDrawable(it, branding.secondaryColor)
        }
    }


    /**
     * Resets firstLoad and callHidden for the new view, so the next openConversation rebinds the
     * toolbar and the new menu can hide its call item.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedBinding = attachBinding(
            ConversationFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        firstLoad = true
        callHidden = false

        setStatusBarColour(branding.primaryColor)
        // Set only after a photo opens the lightbox. The enter transition waits for the first
        // frame so that a shared image has been laid out by the time it starts.
        if (postponeTransition) {
            postponeEnterTransition()
            androidx.core.view.OneShotPreDrawListener.add(inflatedBinding.root) { startPostponedEnterTransition() }
            postponeTransition = false
        }

        return inflatedBinding.root
    }

    /**
     * The database-change release happens here, at fragment destruction, rather than in
     * onDestroyView, so it still runs while the fragment sits on the back stack without a view.
     */
    override fun onDestroy() {
        forwardDisposable?.dispose()
        conversationPresenter.releaseDatabaseChanges()
        super.onDestroy()
    }

    /**
     * Tears down everything tied to this view: the event subject, the subscription groups, the
     * fetch timer, the presenter views, the confetti state, the list wiring, the menu reference,
     * the scroll helper and the mention presenter.
     */
    override fun onDestroyView() {
        // The subject exists only if onViewCreated passed its conversation id check. Completing it
        // ends the event stream the presenter subscribed to.
        if (this::messageUiEventPublishSubject.isInitialized) messageUiEventPublishSubject.onComplete()
        messageDisposables.clear()
        observerDisposables.clear()
        scrollDisposables.clear()
        extraDisposables.clear()
        uiDisposables.clear()
        fetchDisposable?.dispose()
        conversationPresenter.detachView()
        contactPresenter.detachView()
        downloadPresenter.detachView()
        accountPresenter.detachView()

        lastConfettiId = null
        binding.messagesList.adapter = null
        setBackPressInterceptor(null)

        unregisterLayoutListener()

        confettiManager = null
        shitterConfettiManager = null
        binding.messagesList.adapter = null
        binding.messagesList.layoutManager = null
        conversationAdapter.detach()
        layoutManager = null

        infoMenuItem = null
        scrollHelper = null
        binding.replyArea.sendMessage()
        binding.mentionsArea.releasePresenter()
        forwardDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            conversation?.let(::openConversationInfo)
            return true
        }
        Timber.w("Unknown menu item clicked")
        return super.onOptionsItemSelected(item)
    }


    /**
     * PermissionResult.OK opens the camera. On NEVER, a snackbar offers only the app settings
     * screen, using the app name if the application is an ActivityHost. Any other result is
     * ignored.
     */
    private fun requestCameraPermission() {
        requestPermission(
            { accepted ->
                when (accepted) {
                    PermissionResult.OK -> openCamera()

                    PermissionResult.NEVER -> {
                        val app = context?.applicationContext
                        val name = (app as? ActivityHost)?.appName
                        Snackbar.make(
                            binding.container,
                            getString(R.string.read_storage_share_permission_required, name),
                            Snackbar.LENGTH_SHORT
                        ).setAction(R.string.settings) {
                            openAppSettings()
                        }
                            .show()
                    }

                    else -> Unit
                }
            }, Manifest.permission.CAMERA
        )
    }

    /**
     * Same pattern as requestCameraPermission. When permission is granted, the address picker
     * opens with the OPEN_MAP request code.
     */
    private fun requestLocationPermission() {
        requestPermission(
            { accepted ->
                when (accepted) {
                    PermissionResult.OK -> startActivityForResult(AddressPickerActivity.createIntent(requireContext()), OPEN_MAP)

                    PermissionResult.NEVER -> {
                        val app = context?.applicationContext
                        val name = (app as? ActivityHost)?.appName
                        Snackbar.make(
                            binding.container,
                            getString(R.string.read_storage_permission_required, name),
                            Snackbar.LENGTH_SHORT
                        ).setAction(R.string.settings) {
                            openAppSettings()
                        }
                            .show()
                    }

                    else -> Unit
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }


    /**
     * The toolbars are restyled on every resume, not only in onViewCreated, so the branding
     * colours are reapplied whenever the screen comes back.
     */
    override fun onResume() {
        branding.styleToolbar(binding.partialToolbar.toolbar)
        branding.tintText(binding.partialToolbar.toolbar.binding.toolbarTitle, branding.secondaryColor)
        branding.tintText(binding.partialToolbar.toolbar.binding.toolbarSubtitle, branding.secondaryColor)
        branding.styleToolbar(binding.holdActionToolbar, ContextCompat.getColor(requireContext(), R.color.interactive))
        super.onResume()
    }

    /**
     * Only the conversation id and pending camera URI are saved. The anchor time and anchor
     * message id are not, so a recreated fragment loads from the newest message.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(CONVERSATION_ID, conversationId)
        outState.putParcelable(CURRENT_REQUEST_URI, uploadUri)

        super.onSaveInstanceState(outState)
    }

    /**
     * Everything below needs a non-empty conversation id. Without one the fragment leaves at once
     * and binds nothing. The event subject must exist before the presenters bind, because
     * onDestroyView completes it once it has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this::conversationId.isInitialized && conversationId.isNotEmpty()) {

            observeForwardSuccess()
            setupToolbar()
            setupBackPressHandler()
            enforceBiometricsFlag = false

            messageUiEventPublishSubject = PublishSubject.create()
            contactPresenter.attachView(this)
            downloadPresenter.attachView(this)
            accountPresenter.run {
                attachView(this@ConversationFragment)
                loadAccount()
            }

            // The third argument is true, giving a reverse layout: position 0, the newest item,
            // sits at the bottom of the screen.
            layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
            binding.messagesList.adapter = conversationAdapter
            binding.messagesList.layoutManager = layoutManager

            // This runs after the adapter and layout manager are set, because a presenter callback
            // reaches firstVisiblePosition, which casts the list's layout manager.
            initMessageStream()

            binding.replyArea.startReply(conversationId)
            // The mentions area listens to the reply area's search relay. Chosen mentions come
            // back through onMentionRelay, which subscribeToReplyActions inserts into the reply.
            binding.mentionsArea.attach(conversationMentionPresenter, binding.replyArea.onSearchRelay)

            addLayoutListener(view)

            branding.styleToolbar(binding.partialToolbar.toolbar)
            branding.styleToolbar(binding.holdActionToolbar, ContextCompat.getColor(requireContext(), R.color.interactive))

            subscribeToReplyActions()
            subscribeToConversationEvents()
            subscribeToSentMessages()
            subscribeCancelRelay()
            // Only one fetch timer can be pending at a time, because startFetchTimer disposes the
            // previous one first.
            startFetchTimer()
            setupWindowInsets(this, binding.root)
        } else parentFragmentManager.popBackStack()
    }

    private fun observeForwardSuccess() {
        // The delay runs off the main thread, so the toast is moved back with observeOn. The
        // subscription disposes itself after the first event, so each view shows at most one
        // forward toast.
        forwardDisposable = rxEventBus.observe(ForwardMessageSuccessEvent::class.java)
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showToast(R.string.forward_message_success)
                forwardDisposable?.dispose()
            }
    }

    /**
     * If the 3-second timer fires while messagesVisible is still true, meaning
     * setRefreshing(false) has not arrived yet, the toolbar subtitle shows the fetching text.
     */
    private fun startFetchTimer() {
        fetchDisposable?.dispose()
        fetchDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (messagesVisible) {
                    binding.partialToolbar.toolbar.setOriginalText(getString(R.string.fetching_messages))
                }

            }
    }

    /**
     * Cancelling in the reply area clears both the edit and the quote states and hides the edit
     * toolbar.
     */
    private fun subscribeCancelRelay() {
        uiDisposables.add(
            binding.replyArea.onCancelRelay.subscribe {
                binding.replyArea.clearEditing()
                binding.replyArea.clearQuote()
                setEditToolbarVisible(false)
            }
        )
    }

    private fun unregisterLayoutListener() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Creates a fresh subject, binds the presenter, loads the conversation and subscribes the
     * presenter to events before pushing the opening event. A PublishSubject does not replay, so
     * an event pushed before subscribeToEvents would be lost.
     */
    private fun initMessageStream() {
        messageUiEventPublishSubject = PublishSubject.create()
        conversationPresenter.bindView(this, conversationId, anchorMessageId)
        conversationPresenter.loadConversation()
        // With BackpressureStrategy.LATEST, only the newest pending event is kept if the presenter
        // falls behind.
        conversationPresenter.subscribeToEvents(messageUiEventPublishSubject.toFlowable(BackpressureStrategy.LATEST))
        // For example, with anchorTime set the opening request is around that time; without it,
        // the first event is sent instead.
        messageUiEventPublishSubject.onNext(anchorTime?.let { MessageUiEvent.around(it) } ?: MessageUiEvent.firstEvent())
    }

    /**
     * pinnedCount is read when the scroll actually happens, so if the list is still moving, a pin
     * updated during the wait is honoured.
     */
    private fun scrollToMessage(scrollHelper: AdapterUpdateCallback) {
        // A negative pin means no scroll is wanted.
        if (scrollHelper.pinnedCount < 0) return
        if (binding.messagesList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {

            Timber.d("Scrolling to position %s", scrollHelper.pinnedCount)
            binding.messagesList.scrollToPosition(scrollHelper.pinnedCount)
        } else {
            // Wait for the list to settle before scrolling
            scrollDisposables.clear()
            // Only the first transition to SCROLL_STATE_IDLE triggers the scroll. After that the
            // subscription clears itself.
            scrollDisposables.add(
                binding.messagesList.scrollStateChanges()
                    .subscribe { state: Int? ->
                        if (state != null && state == RecyclerView.SCROLL_STATE_IDLE) {
                            binding.messagesList.scrollToPosition(scrollHelper.pinnedCount)
                            scrollDisposables.clear()
                        }
                    }
            )
        }
    }

    /**
     * When the user is at the bottom, the number of new items is the new size minus the old
     * adapter count. For example, going from 20 to 50 items gives 30; since 30 is under 49, above
     * 2, and no message is being sent, an anchored list pins to 30. Otherwise the pin set in
     * updateMessages is kept. Any other count pins to 0, and a non-zero position pins to that
     * position.
     */
    private fun startRunnable(data: List<ConversationItem>, layoutPosition: Int) {
        when (layoutPosition) {
            0 -> {
                val index = data.size - conversationAdapter.itemCount
                if (index < data.size - 1 && index > 2 && !loadingMore) {
                    if (hasAnchorTime) {
                        scrollHelper?.pinnedCount = index
                    }
                } else {
                    scrollHelper?.pinnedCount = 0
                }
            }
            else -> scrollHelper?.pinnedCount = layoutPosition
        }
    }

    /**
     * DENIED pops this screen, camera and gallery reuse the permission and picker paths, and
     * SUPER_POWERS opens a sheet built from the account's command list. Other actions are ignored.
     */
    private fun subscribeToReplyActions() {
        uiDisposables.add(
            binding.replyArea
                .onLaunchActionObservable
                .subscribe {
                    when (it) {
                        BaseReplyArea.ReplyAction.DENIED -> fragmentManager?.popBackStack()

                        BaseReplyArea.ReplyAction.CAMERA -> requestCameraPermission()
                        BaseReplyArea.ReplyAction.GALLERY -> openDocumentPicker()

                        BaseReplyArea.ReplyAction.SUPER_POWERS -> {
                            // The command list is empty while the account has not loaded yet.
                            val commands = account?.superpowers ?: emptyList()

                            val sheet = CommentActionsSheet.newInstance(R.string.super_powers_title, commands, isFeatureEnabled)
                            observeSuperPowers(sheet)

                            sheet.show(childFragmentManager, CommentActionsSheet.TAG)
                        }

                        else -> Unit
                    }
                }
        )
        uiDisposables.add(
            binding.mentionsArea
                .onMentionRelay
                .subscribe {
                    binding.replyArea.insertMention(it)
                }
        )
    }

    // Plays confetti for the newest message, or for the one just behind a quick reply
    private fun maybeShowConfetti(data: List<ConversationItem>) {
        if (data.isEmpty()) return
        val isConfetti = data.first().isConfetti(gson)
        when {
            // The first item is the newest message, so confetti plays only while the user is at or
            // next to it (first visible position 1 or less). Cases are tried in order and the
            // first match wins. For example, [quick reply, confetti message] with first visible
            // position 2 plays for the second id.
            isConfetti && firstVisiblePosition() <= 1 -> showConfetti(data.first().id)
            data.first().isShitter() && firstVisiblePosition() <= 1 -> showShitterConfetti(data.first().id)
            data.first().isQuickReply() && data.size > 1 && data[1].isConfetti(gson) && firstVisiblePosition() <= 2 -> showConfetti(data[1].id)
            data.first().isQuickReply() && data.size > 1 && data[1].isShitter() && firstVisiblePosition() <= 2 -> showShitterConfetti(data[1].id)
        }
    }

    /**
     * revealCircular is used on Lollipop and later; earlier versions just switch between VISIBLE
     * and INVISIBLE.
     */
    private fun setEditToolbarVisible(state: Boolean) {
        if (isAtLeastLollipop()) {
            animateVisibility(requireContext(), binding.editMessageToolbar, 1, true, state)
        } else {
            binding.editMessageToolbar.visibility = if (state) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The method is synchronized on the fragment. It skips while an animation runs, so a message
     * that arrives during one is not recorded and can trigger again on a later update.
     */
    @Synchronized
    private fun showConfetti(id: String?) {
        if (confettiRunning) return
        if (confettiManager == null) {
            confettiManager = createConfettiManager(binding.container)
            confettiManager?.setConfettiAnimationListener(createConfettiListener())
        }

        // Checked after the manager is created, so a repeated id still leaves a ready manager. It
        // also stops the same newest message from replaying on every list update.
        if (id == lastConfettiId) return
        hideKeyboard()
        lastConfettiId = id


        // Handler() posts to the looper of the calling thread, which is the main thread for
        // presenter callbacks. If onDestroyView has nulled the manager during the wait, the ?.
        // call does nothing.
        Handler().postDelayed({
            confettiManager?.animate()
        }, CONFETTI_TIME)
    }

    /**
     * Follows the same steps as showConfetti with the second manager. It shares confettiRunning
     * and lastConfettiId, so the two kinds never overlap and never repeat for the same message.
     */
    @Synchronized
    private fun showShitterConfetti(id: String?) {
        if (confettiRunning) return
        if (shitterConfettiManager == null) {
            shitterConfettiManager = createShitterConfettiManager(binding.container)
            shitterConfettiManager?.setConfettiAnimationListener(createConfettiListener())
        }

        if (id == lastConfettiId) return
        hideKeyboard()
        lastConfettiId = id

        Handler().postDelayed({
            shitterConfettiManager?.animate()
        }, CONFETTI_TIME)
    }

    /**
     * For an unconfirmed message (isConfirmed false), every action is hidden and only cancel is
     * shown. For a confirmed one, each item follows its own flag. Reply and edit also need a
     * known, non-archived conversation.
     */
    private fun updateHoldMenuItems(event: LongPressEvent) {
        var delete: MenuItem? = null
        var copy: MenuItem? = null
        var edit: MenuItem? = null
        var forward: MenuItem? = null
        var reply: MenuItem? = null
        var highlight: MenuItem? = null
        var cancel: MenuItem? = null
        with(binding.holdActionToolbar.menu) {
            delete = this.findItem(R.id.action_delete)
            copy = this.findItem(R.id.action_copy)
            edit = this.findItem(R.id.action_edit)
            forward = this.findItem(R.id.action_forward)
            reply = this.findItem(R.id.action_reply)
            highlight = this.findItem(R.id.action_highlight)
            cancel = this.findItem(R.id.action_cancel)
        }
        // For example, a confirmed message that allows copy and reply in an archived conversation
        // shows only copy, because reply also depends on the archive check.
        val visible = event.item.isConfirmed

        delete?.apply {
            setVisible(event.actions.canDelete() && visible)
        }
        copy?.apply {
            setVisible(event.actions.canCopy() && visible)
        }
        forward?.apply {
            setVisible(event.actions.canForward() && visible)
        }
        reply?.apply {
            setVisible(event.actions.canReply() && conversation != null && !conversation!!
            .isStateArchived && visible)
        }
        edit?.apply {
            setVisible(event.actions.canEdit() && conversation != null && !conversation!!.isStateArchived && visible)
        }
        highlight?.apply {
            setVisible(event.actions.canHighlight() && visible)
        }
        cancel?.apply {
            setVisible(!visible)
        }
    }

    /**
     * When the selection moves to a different message id, the old row is rebound at its stored
     * position so that it drops its selected look.
     */
    private fun refreshPreviousSelection(event: LongPressEvent) {
        if (selectedItem != null && selectedItem?.item?.id != event.item.id) {
            selectedItem?.let { conversationAdapter.notifyItemChanged(it.position) }
        }
    }


    private fun openDocumentPicker() {
        val types: Array<String> = if (isFeatureEnabled) {
            imageMimeTypes()
        } else {
            arrayOf("*/*")
        }
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (isFeatureEnabled) "image/*" else "*/*"
            if (types.isNotEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, types)
            }
        }
            .run {
                startActivityForResult(this, OPEN_DOCUMENT)
            }
    }

    /**
     * Nothing happens if no app can take the picture or the file cannot be created. uploadUri is
     * set before launching so that onActivityResult can find the picture.
     */
    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile(requireContext())
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Timber.e(ex, "Error creating file")
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    uploadUri = it.absolutePath.createTempImageUri(requireContext())
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri)

                    // On Nougat and later, the URI is also put in ClipData so that
                    // FLAG_GRANT_WRITE_URI_PERMISSION covers it for the camera app.
                    if (isAtLeastNougat()) {
                        takePictureIntent.clipData = ClipData.newUri(requireContext().contentResolver, "A photo", uploadUri)
                    }
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(takePictureIntent, OPEN_CAMERA)
                }
            }
        }
    }

    /**
     * Cleared first because a reload runs this again, and without the clear each adapter event
     * would reach the presenter twice.
     */
    private fun observeMessageUiEvents() {
        messageDisposables.clear()
        messageDisposables.add(conversationAdapter.messageUiEvents.subscribe { event ->
            messageUiEventPublishSubject.onNext(event)
        })
    }

    /**
     * Cleared first so that calling it again does not stack duplicate handlers on the same adapter
     * streams.
     */
    private fun subscribeToConversationEvents() {
        observerDisposables.clear()
        observerDisposables.add(conversationAdapter.itemClicks().subscribe {
            // Only the first matching check runs, so an error item is resent even if it is also an
            // attachment.
            when {
                it.isError -> onErrorItemClick(it)
                it.isAttachment() -> onAttachmentClick(it)
                it.isYoutube(gson) -> onYouTubeClick(it)
                it.isVimeo(gson) -> onVimeoClick(it)
                it.isLinkCard(gson) -> onLinkCardClick(it)
            }
        })
        observerDisposables.add(conversationAdapter.photoClicks().subscribe {
            onPhotoClick(it.imageView, it.conversationItem, it.photoData)
        })
        observerDisposables.add(conversationAdapter.longPresses().subscribe { onHoldItemSelected(it) })
        observerDisposables.add(conversationAdapter.quickReplies().subscribe { binding.replyArea.sendQuickReply(it) })
        observerDisposables.add(conversationAdapter.clientActions().subscribe { conversationPresenter.sendClientAction(it) })
        observerDisposables.add(conversationAdapter.customTabsActions().subscribe {
            conversationPresenter.postCustomTabsAction(it)
        })
    }


    /**
     * Marks the next update as not fresh and requests a postponed enter transition for when the
     * view comes back. The lightbox action then goes through the presenter, with an empty string
     * when the photo has no id.
     */
    private fun onPhotoClick(imageView: ImageView, conversationItem: ConversationItem, photoData: PhotoData) {

        isFreshLoad = false
        postponeTransition = true

        conversationPresenter.postLightboxAction(
            LightboxAction.factory.createForAttachment(
                conversationItem.id,
                photoData.id ?: "",
                photoData.fileName,
                imageView,
                true, ViewRequest.build(photoData.id ?: "", ImageSize.LARGEST_ATTACHMENT.size, configManager)
            )
        )
    }

    /**
     * The item's extra data is parsed as AttachmentData. A preview is posted on the event bus only
     * when an id is present; otherwise the click does nothing.
     */
    private fun onAttachmentClick(item: ConversationItem) {
        if (item.isError) {
            onErrorItemClick(item)
        } else {
            AdditionalData(item.additionalData).data?.let { gson.fromJson<AttachmentData>(it) }?.apply {
                id?.let {
                    rxEventBus.post(
                        PreviewAction(
                            it,
                            fileName,
                            fileName,
                            mimeType,
                            extension
                        )
                    )
                }
            }
        }
    }

    /**
     * Resends only items that have a conversation id and text. The resend uses this fragment's
     * conversationId.
     */
    private fun onErrorItemClick(item: ConversationItem) {
        if (item.conversationId != null && item.text != null)
            conversationPresenter.sendMessage(conversationId, item, false)
    }

    /**
     * The extra data is parsed twice: first as RichData, then its content as VimeoData. A null at
     * any step ends the chain quietly.
     */
    private fun onVimeoClick(item: ConversationItem) {
        AdditionalData(item.additionalData).data?.let { gson.fromJson<RichData>(it) }?.run {
            getContent()?.let { gson.fromJson<VimeoData>(it) }?.let {
                openVimeo(it)
            }
        }
    }

    /**
     * Uses the same two-step parse as onVimeoClick, with YouTubeData as the inner type.
     */
    private fun onYouTubeClick(item: ConversationItem) {
        AdditionalData(item.additionalData).data?.let { gson.fromJson<RichData>(it) }?.run {
            getContent()?.let { gson.fromJson<YouTubeData>(it) }?.let {
                openYouTube(it)
            }
        }
    }

    private fun onLinkCardClick(item: ConversationItem) {
        val cardData = AdditionalData(item.additionalData).data?.let { gson.fromJson<CardData>(it) }
        // Uses the first section of the card. An empty sections list throws here.
        val card = cardData?.card?.sections?.get(0)
        openUri(Uri.parse(card?.url))
    }

    /**
     * Nothing opens when the id is null. If no app can handle the link, the error is logged and a
     * snackbar is shown.
     */
    private fun openVimeo(data: VimeoData) {
        try {
            data.id?.let { id ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vimeo.com/$id"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Error finding activity to load video")
            Snackbar.make(binding.container, "Unable to load video", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a watch URL from the id and opens it in a new task. A missing handler is logged and
     * reported in a snackbar.
     */
    private fun openYouTube(data: YouTubeData) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + data.id))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Error finding activity to load video")
            Snackbar.make(binding.container, "Unable to load video", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Direct chats post a contact-detail action carrying the recipient's contact id; every other
     * conversation posts a conversation-detail action. The navigation itself is left to whatever
     * subscribes on the event bus.
     */
    private fun openConversationInfo(conversation: InboxItem.Conversation) {
        hideKeyboard()
        if (conversation.isDirectChat) {
            rxEventBus.post(
                ContactDetailAction(
                    ContactDetailAction.ContactSource.FROM_DIRECT_CONVERSATION,
                    conversation.recipient?.contactId,
                    conversation.id
                )
            )
        } else {
            rxEventBus.post(ConversationDetailAction(conversation.id))
        }
    }

    /**
     * The confirmation snackbar is shown only on Oreo MR1 and later.
     */
    private fun copyMessageText(text: String) {
        requireContext().copyText(text)
        if (isAtLeastOreoMr1())
            Snackbar.make(binding.container, R.string.message_copied, Snackbar.LENGTH_SHORT)
                .show()
    }

    /**
     * Falls back to the member list text when there is no subject, and is null when both are null.
     * The forward action turns a null into an empty string.
     */
    private fun getConversationTitle(conversation: InboxItem.Conversation): String? =
        if (conversation.subject != null) conversation.subject else conversation.messengerList

    private fun addLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The interceptor always returns true, so this fragment consumes the back press itself;
     * handleBackPressed pops when nothing else is open. onDestroyView removes the interceptor.
     */
    private fun setupBackPressHandler() {
        setBackPressInterceptor {
            handleBackPressed()
            true
        }
    }

    /**
     * With keepSelection true, the adapter marker is cleared, the row is rebound, and the toolbar
     * is hidden with an empty event, which also replaces selectedItem.
     */
    private fun exitHoldMode(keepSelection: Boolean) {
        if (keepSelection) {
            conversationAdapter.setConversationId("")
            selectedItem?.apply { conversationAdapter.notifyItemChanged(position) }
            showHoldActions(false, LongPressEvent.empty())
        } else {
            // With keepSelection false, the same event is passed on. The adapter marker and
            // selectedItem therefore still point at that message while the delete, edit, forward
            // or reply action goes on.
            showHoldActions(false, selectedItem ?: LongPressEvent.empty())
        }
    }

    /**
     * Shows the avatar, then binds either the fixed private-chat icon or the photo with initials.
     * Title and avatar taps open info for whatever conversation is current at tap time.
     */
    private fun bindToolbar(conversationItem: InboxItem.Conversation) {

        binding.partialToolbar.toolbar.avatar.setVisibleOr(true)

        // A private chat without a photo uses the fixed icon and gets no bindClickEvent; only the
        // other path binds the contact id.
        if (conversationItem.isPrivateChat && conversationItem.photoUrl == null) {
            binding.partialToolbar.toolbar.avatar.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.private_chat_icon
                )
            )
        } else {
            binding.partialToolbar.toolbar.avatar.bindAvatar(
                conversationItem.photoUrl,
                conversationItem.initials, null,
                AvatarShape.create(
                    conversationItem.isChannel().not(),
                    context?.resources?.getDimension(R.dimen.standard_avatar_size)
                )
            )

            binding.partialToolbar.toolbar.avatar.bindClickEvent(conversationItem.contactId)
        }

        val clickHandler: () -> Unit = { conversation?.let { openConversationInfo(it) } }
        binding.partialToolbar.toolbar.toolbarTitles.setOnClickListener { clickHandler() }
        binding.partialToolbar.toolbar.avatar.setOnClickListener { clickHandler() }
    }

    private fun bindTitle(conversation: InboxItem.Conversation) {
        binding.partialToolbar.toolbar.setTitle(getConversationTitle(conversation))
    }

    /**
     * Leaves edit mode: it clears the adapter marker, rebinds the last selected row, hides the
     * edit toolbar and clears the reply area's editing state.
     */
    private fun resetConversationState() {
        conversationAdapter.setConversationId("")
        selectedItem?.apply {
            conversationAdapter.notifyItemChanged(position)
        }
        setEditToolbarVisible(false)
        binding.replyArea.clearEditing()
    }

    /**
     * Channels request their group details through the presenter (showGroupItem later sets the
     * subtitle), and direct chats request the contact. Other non-bot chats show a member count, so
     * 5 members selects the plural form with 5. Bot chats bind nothing here.
     */
    private fun bindConversationType(conversation: InboxItem.Conversation) {
        if (conversation.isChannel()) {
            conversationPresenter.subscribeEvents(Flowable.just(GroupIdEvent(conversation.groupId)))
            observeUserTyping(conversation)
        } else if (conversation.isDirectChat) {
            contactPresenter.bindEvents(Flowable.just(ContactUiEvent(conversation.contactId, null)))
            observeTyping(conversation)
        } else if (!conversation.isBotChat) {
            binding.partialToolbar.toolbar.setOriginalText(
                resources.getQuantityString(
                    R.plurals.members,
                    conversation.memberCount, conversation.memberCount
                )
            )
            observeUserTyping(conversation)
        }
    }

    /**
     * Clears the anchors so that the next load starts from the newest message, and sets firstLoad
     * so that openConversation rebinds. It then pins to 0, reattaches the adapter without an
     * anchor and opens a new stream. hasAnchorTime stays as it was.
     */
    private fun reloadConversation() {
        firstLoad = true
        anchorMessageId = null
        isFreshLoad = true
        anchorTime = null

        conversationPresenter.resetConversation()
        scrollHelper = AdapterUpdateCallback(conversationAdapter, 0)
        conversationAdapter.attachFragment(this, null)
        conversation?.let(::openConversation)
        initMessageStream()
    }

    /**
     * Pins to the first unread index and marks the next update as fresh, so that the update after
     * it goes through startRunnable.
     */
    private fun replaceMessages(data: List<ConversationItem>, index: Int) {
        conversationAdapter.setItems(data)
        scrollHelper?.pinnedCount = index
        isFreshLoad = true
    }

    /**
     * Runs from newInstance before the fragment is attached. An anchor time makes the first update
     * non-fresh and sets hasAnchorTime.
     */
    private fun setup(conversationId: String, anchorTime: DateTime?, anchorMessageId: String?) {
        firstLoad = true
        this.anchorTime = anchorTime
        if (anchorTime != null) {
            isFreshLoad = false
            hasAnchorTime = true
        }
        this.conversationId = conversationId
        this.anchorMessageId = anchorMessageId
    }

    private fun onHoldItemSelected(event: LongPressEvent) {
        showHoldActions(true, event)
    }

    /**
     * Returns early when the hold toolbar is not attached to a window. The adapter marker is set
     * and the old row refreshed before anything else.
     */
    private fun showHoldActions(state: Boolean, event: LongPressEvent) {
        if (!binding.holdActionToolbar.isAttachedToWindow) return
        conversationAdapter.setConversationId(event.item.id)
        refreshPreviousSelection(event)

        // A message with its own menu never opens the toolbar: the call repeats with state false,
        // which records the event and hides the toolbar.
        if (state && event.actions.hasOwnMenu()) {
            showHoldActions(false, event)
            return
        }
        selectedItem = event
        conversationAdapter.notifyItemChanged(event.position)
        updateHoldMenuItems(event)
        binding.holdActionToolbar.setOnMenuItemClickListener { handleMenuAction(it) }

        setStatusBarColour(
            if (state) ContextCompat.getColor(requireContext(), R.color.interactive_pressed) else branding.primaryColor
        )

        if (isAtLeastLollipop()) {
            animateVisibility(requireContext(), binding.holdActionToolbar, 0, true, state)
        } else {
            binding.holdActionToolbar.visibility = if (state) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Always returns true. Cancel, copy and highlight end with exitHoldMode(true); delete, edit,
     * forward and reply end with exitHoldMode(false). Edit then also shows the edit toolbar and
     * focuses the reply field.
     */
    fun handleMenuAction(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_cancel -> {
                selectedItem?.item?.let { conversationPresenter.onMessageSelected(it) }
                exitHoldMode(true)
            }
            R.id.action_copy -> {
                selectedItem?.item?.text?.let { copyMessageText(it) }
                exitHoldMode(true)
            }
            R.id.action_delete -> {
                selectedItem?.item?.id?.apply { conversationPresenter.deleteMessage(this) }
                exitHoldMode(false)
            }
            R.id.action_edit -> {
                selectedItem?.item?.let {
                    binding.replyArea.editMessage(it)
                }
                exitHoldMode(false)
                setEditToolbarVisible(true)
                onMessageStartReply()
            }
            R.id.action_forward -> {
                selectedItem?.item?.id?.let { id ->
                    conversation?.let {
                        rxEventBus.post(ForwardMessageAction(id, getConversationTitle(it) ?: ""))
                    }
                }
                exitHoldMode(false)
            }
            R.id.action_highlight -> {
                selectedItem?.item?.let { conversationPresenter.highlightMessage(it) }
                exitHoldMode(true)
            }
            R.id.action_reply -> {
                selectedItem?.item?.let {
                    binding.replyArea.showQuote(it)
                }
                exitHoldMode(false)
            }
        }
        return true
    }

    /**
     * Each show method builds a fresh listener for the manager it creates. confettiRunning is set
     * true as each confetto enters and false when the whole animation ends.
     */
    private fun createConfettiListener(): ConfettiManager.ConfettiAnimationListener = object : ConfettiManager.ConfettiAnimationListener {
        override fun onConfettoEnter(confetto: Confetto) {
            confettiRunning = true
        }

        override fun onAnimationEnd(confettiManager: ConfettiManager) {
            Timber.d("confetti stopped running")
            confettiRunning = false
        }

        override fun onAnimationStart(confettiManager: ConfettiManager) {
            Timber.d("confetti started running")
        }

        override fun onConfettoExit(confetto: Confetto) {
        }
    }

    /**
     * The cast needs the list's layout manager to be set, which holds from onViewCreated until
     * onDestroyView nulls it.
     */
    private fun firstVisiblePosition(): Int =
        (binding.messagesList.layoutManager as LinearLayoutManager).firstVisibleIndex()

    override fun resetReply() {
        binding.replyArea.resetReply()
    }

    /**
     * An account load failure is only logged, so the superpowers sheet falls back to an empty
     * command list.
     */
    override fun showError15(e: Throwable) {
        Timber.e(e, "Error fetching account")
    }

    override fun showHighlightFailed() {
        showToast(R.string.highlight_failed)
    }

    /**
     * Channel subtitle path: the group display name replaces the toolbar subtitle, including any
     * fetching text.
     */
    override fun showGroupItem(items: GroupItem) {
        binding.partialToolbar.toolbar.setOriginalText(items.displayName)
    }

    /**
     * Delegates to BindingHolder's shared implementation. layoutListener uses this nullable form
     * so that it can run without a live binding.
     */
    override fun getBindingOrNull(): ConversationFragmentBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): ConversationFragmentBinding = BindingHolder.DefaultImpls.getBinding(this)

    private fun attachBinding(binding: ConversationFragmentBinding) = BindingHolder.DefaultImpls.attachBinding(this, binding)

    override fun openDownloadedAttachment(uri: Uri?, str: String?, str2: String?) =
        AttachmentOpener.AttachmentOpenerDefaults.openDownloadedAttachment(this, uri, str, str2)

    private fun openAttachment(uri: Uri, mimeType: String?) =
        AttachmentOpener.AttachmentOpenerDefaults.openAttachment(this, uri, mimeType, null)

    private fun showSnackbar(container: View, message: Int) =
        AttachmentOpener.AttachmentOpenerDefaults.showSnackbar(this, container, message)

    override fun onDownloadFailed(failureMessage: Int) = DownloadView.DownloadViewDefaults.onDownloadProgress(this, failureMessage)

    /** A reply starts (GIF, command, edit): the reply field takes the focus. */
    private fun onMessageStartReply() = binding.replyArea.focusReplyArea()
}
