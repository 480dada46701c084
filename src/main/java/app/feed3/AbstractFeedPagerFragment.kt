/*
 * Hosts a tabbed feed pager for which subclasses supply the toolbar, app bar, tab layout, header
 * view and ViewPager2, while this class wires presenters, relays and the app-wide rxEventBus
 * around them. When the view is created it sizes the header from defaultPadding plus the top
 * window inset, attaches the card-menu and comment presenters, asks the feed presenter to load
 * post types, and subscribes to the card, comment and share-box relays. Each relay subscription
 * turns an action into a presenter call, a bus post or an overridable method. showFeedQueries
 * builds or updates the pager adapter and fills in tab views. Most host-interface callbacks hand
 * this fragment to static helpers, and onDestroyView undoes the per-view wiring.
 */
package app.feed3

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsRepository
import app.attachments.ShareBoxNavigationAction
import app.biometrics.AuthResult
import app.biometrics.Mode
import app.clientaction.ClientActionHandler
import app.comments.CommentBottomSheetAction
import app.comments.CommentOptionsAction
import app.comments.CommentOptionsSheet
import app.feed.boost.BoostPostFragment
import app.feed.card.CardAction
import app.feed.cardmenu.CardMenuActionClick
import app.feed.comment3.MessageAction
import app.feed.comment3.MessageMenuHost
import app.feed.comment3.MessageViewModel
import app.feed.conversation.FeedNavigationAction
import app.feed.likes.LikeMessage
import app.feed.reactions.ReactionEvent
import app.feed.sheets.IconExplainerFragment
import app.feed4.FileActionHost
import app.feed4.LaunchActionHost
import app.feed4.PostAnalyticsHost
import app.feed4.PostAnalyticsRecorder
import app.feed4.UrlActionHost
import app.feed6.FeedEventPresenter
import app.feed6.FeedEventView
import app.feed6.FeedPostHost
import app.feed.conversation.FeedNavigationAction.EventNavigation as FeedEventDetailAction
import app.folder.LaunchBehaviour
import analytics2.FolderAnalyticsRecorder
import logging.AppLog
import app.navigation.ContactDetailAction
import app.navigation.ExpandAppBarEvent
import app.navigation.LightboxAction
import app.navigation.host.NavigationHostFragmentAction
import com.welleno.android.core.data.model.ui.feed.PostType
import app.preview.PreviewAction
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.tint.dpToPx
import app.tint.setLayoutHeight
import app.pridelix.UpgradeNowAction
import app.util.isPreLollipop
import app.webview.WebViewAction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import com.welleno.android.core.data.model.ui.base.NavigationAction
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.tab.FeedTabLayout
import com.welleno.android.core.ui.tab.FeedTabView
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import com.welleno.android.ui.base.ActivityHost
import com.welleno.android.ui.base.BaseFragment
import com.welleno.android.ui.base.BaseView
import hub.FolderClick
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractFeedPagerFragment : BaseFragment(), FeedView,
    FeedPostHost, UrlActionHost, LaunchActionHost,
    PostAnalyticsHost, FileActionHost, FeedEventView, BaseView, MessageMenuHost {

    /**
     * Never reassigned after this false initializer, and isModerator returns it.
     */
    private val hasPendingRefresh: Boolean = false

    /** Offset to ensure headerView is below the app bar **/
    protected var headerOffset: Int = 0
        private set

    /**
     * These lateinit fields must be assigned before onViewCreated runs, because initPresenters
     * reads the presenters straight away; relays is read later, on first use by the lazy
     * delegates.
     */
    lateinit var feedPagerPresenter: FeedPresenter
    lateinit var commentPresenter: MessageViewModel
    lateinit var clientActionService: ClientActionHandler
    lateinit var cardMenuPresenter: FeedEventPresenter
    lateinit var feedAnalyticsRecorder: PostAnalyticsRecorder
    /**
     * The JVM getter is renamed because the property's default getter name would clash with the
     * getFolderAnalyticsRecorder override declared below.
     */
    @get:JvmName("injectedFolderAnalyticsRecorder")
    lateinit var folderAnalyticsRecorder: FolderAnalyticsRecorder
    /**
     * Supplies every relay this fragment subscribes to or hands out; each one is read through its
     * own lazy delegate.
     */
    lateinit var relays: CardActionSubjects

    /**
     * Held only for the current view: assignAdapter reuses it while the view lives, and
     * onDestroyView nulls it so that the next view builds an adapter tied to the new
     * viewLifecycleOwner.
     */
    private var pagerAdapter: FeedPagerAdapter? = null
    /**
     * Every subscription made from onViewCreated is added here, and onDestroyView calls clear() on it
     * before the view goes away, so a recreated view subscribes again.
     */
    @get:JvmName("disposablesValue")
    val disposables = CompositeDisposable()

    /**
     * Returns the same instance the subscriptions here use, so anything added through the
     * interface is also cleared in onDestroyView.
     */
    override fun getDisposables() = disposables

    override fun getMessageViewModel() = commentPresenter

    override fun getFeedPresenter() = cardMenuPresenter

    override fun getNavigator2() = clientActionService

    override fun getPostAnalytics() = feedAnalyticsRecorder

    override fun getFolderAnalyticsRecorder() = folderAnalyticsRecorder

    /**
     * The fragment acts as its own navigator for the host interfaces.
     */
    override fun getNavigator(): BaseFragment = this

    override fun getDataManager2() = dataManager

    override fun getPreferences() = configManager

    /**
     * Each relay is fetched from relays on first access only, so relays must be set before then;
     * afterwards the same instance is reused for the fragment's whole life, across view
     * recreations.
     */
    private val relayVbLazy = lazy { relays.cardMenuActionClicks }
    private val relayVgLazy = lazy { relays.cardClickActions }
    private val relayYaLazy = lazy { relays.commentClicks }
    private val relayGcLazy = lazy { relays.shareBoxActions }
    private val relayFbLazy =
        lazy { relays.commentBottomSheetClicks }
    private val relayStringLazy = lazy { relays.stringEvents }

    /**
     * A fragment field, so it outlives view recreation; getPendingSeen hands out this live set
     * itself, and callers change it directly.
     */
    private val seenFeedEvents = mutableSetOf<FeedSeen>()

    abstract val tabLayout: FeedTabLayout

    abstract val toolbar: Toolbar

    abstract val appBarLayout: AppBarLayout

    abstract val headerView: View

    /**
     * Base header height before the status-bar inset is added; subclasses may override it.
     */
    open val defaultPadding: Int = dpToPx(184)

    /**
     * Expands the app bar, animated, whenever any ExpandAppBarEvent arrives on the bus while the
     * view exists.
     */
    private fun observeExpandAppBarEvents() {
        disposables.add(
            rxEventBus
                .ofType(ExpandAppBarEvent::class.java)
                .subscribe {
                    appBarLayout.setExpanded(true, true)
                }
        )
    }

    /**
     * Republishes every share-box action from the relay onto the app-wide bus, so its listeners
     * receive them as well.
     */
    private fun forwardFeedEvents() {
        disposables.add(feedEventsObservable.subscribe { rxEventBus.post(it) })
    }

    fun setupSubscriptions() {
        PostAnalyticsHost.PostAnalyticsHelper.startTracking(this)
    }

    /**
     * Precondition: the caller must already have attached feedPagerPresenter, which this method
     * only checks; otherwise onViewCreated throws. The other two presenters are attached here, and
     * all three are detached in onDestroyView.
     */
    private fun initPresenters() {
        if (!feedPagerPresenter.isReady) throw RuntimeException("Must call attach on FeedPagerPresenter before calling initView()")
        cardMenuPresenter.attachView(this)
        commentPresenter.attachView(this)
        startFeedPresenter()
    }

    private fun startFeedPresenter() {
        feedPagerPresenter.loadPostTypes()
    }

    private val feedEventsObservable: Relay<ShareBoxNavigationAction>
        get() = relayGcLazy.value

    private val feedActionsObservable: Relay<CardAction>
        get() = relayVgLazy.value

    private val commentEventsObservable: Relay<MessageAction>
        get() = relayYaLazy.value

    /**
     * Fills in only the tabs that have no custom view, so repeated calls after updateFeedQueries
     * build views for new tabs and leave existing ones unchanged.
     */
    private fun refreshTabCustomViews() {
        // Add custom views to tabs if they aren't already set
        for (tabIndex in 0 until tabLayout.getTabCount()) {
            val tab = tabLayout.getTab(tabIndex)
            if (tab?.customView == null) {
                FeedTabView(safeContext(), null).run {
                    kimonoTheme.styleFeedTab(this)

                    (viewPager.adapter as FeedPagerAdapter).postTypeAt(tabIndex).run {
                        text = name
                        setIconByName(
                            getIcon(),
                            kimonoTheme.primaryColor,
                            kimonoTheme.secondaryColor
                        )
                    }

                    // Clicks on the inner button select this tab.
                    button.setOnClickListener {
                        tab?.select()
                    }

                    tab?.customView = this
                }
            }
        }
    }

    /**
     * Routes each card action by subtype, for example ReactionAction becomes
     * cardMenuPresenter.like(eventId, reaction), and EventMenuAction becomes an EventNavigation
     * bus post that carries the chosen menu option. Subtypes without a branch fall through to a
     * warning log.
     */
    private fun observeFeedActions() {
        disposables.add(
            feedActionsObservable.subscribe { event ->
                when (event) {
                    is CardAction.FeedEventAction.ReactionAction -> cardMenuPresenter.like(event.eventId, event.reaction)
                    is CardAction.FeedEventAction.EventMenuAction -> postCardEvent(event.feedEvent.eventId, event.option)
                    is CardAction.FeedEventAction.IdEventAction -> rxEventBus.post(ReactionEvent(event.eventId))
                    is CardAction.FeedEventAction.EventToggleAction -> handleFeedEvent(
                        event.feedEvent,
                        event.isExpanded
                    )
                    is CardAction.FeedEventAction.ShowEventAction -> rxEventBus.post(
                        FeedEventDetailAction(event.feedEvent.eventId)
                    )
                    is CardAction.FeedEventAction.EventDetailAction -> {
                        // The whole feed event is handed to setRetry on the pager presenter.
                        feedPagerPresenter.setRetry(event.feedEvent)
                    }
                    is CardAction.FeedEventAction.OpenEventAction -> {
                        // The boost screen is posted to the bus together with its fragment name;
                        // whoever handles NavigationHostFragmentAction performs the transaction.
                        val boostPostFragment = BoostPostFragment.create(event.feedEvent)
                        rxEventBus.post(NavigationHostFragmentAction(
                            boostPostFragment,
                            BoostPostFragment.FRAGMENT_NAME
                        ))
                    }
                    is CardAction.FeedEventAction.TranslateEventAction -> translateFeedEvent(event.translateUiRequest)
                    is CardAction.CardSectionAction.EventIdAction -> cardMenuPresenter.archive(event.eventId)
                    is CardAction.CardSectionAction.PendingAction -> rxEventBus.post(
                        ContactDetailAction(ContactDetailAction.Origin.FROM_FEED, event.userId, null)
                    )
                    is CardAction.CardSectionAction.MentionAction -> clientActionService.handleClientAction(
                        event.clientAction,
                        event.origin
                    )
                    is CardAction.CardSectionAction.ImageGalleryAction -> rxEventBus.post(
                        LightboxAction(
                            event.media,
                            event.sharedView,
                            event.selectedId
                        )
                    )
                    is CardAction.CardSectionAction.UrlAction -> showFeedPostLink(event.url, event.trackerData)
                    is CardAction.CardSectionAction.ToggleAction ->
                        showFeedPostDetail(event.cmsId, event.trackerData, event.isExpanded)
                    is CardAction.CardSectionAction.TrackedAction -> {
                        // Only the url, title and tracking data come from the event; every other
                        // argument is fixed.
                        rxEventBus.post(
                            WebViewAction(event.url, event.title, false, null, null, false, event.trackingData, false)
                        )
                    }
                    is CardAction.CardSectionAction.TrackedLinkAction -> {
                        // The content language is passed only when content languages are enabled.
                        val language = if (dataManager.isContentLanguageEnabled) dataManager.contentLanguage else null
                        // The optional language is handed to createPage, so with content languages
                        // off the page is built without one.
                        rxEventBus.post(
                            WebViewAction.Companion(null).createPage(
                                event.url,
                                event.title,
                                language,
                                event.trackingData
                            )
                        )
                    }
                    is CardAction.CardSectionAction.FileDownloadAction -> {
                        // File downloads go through recordAnalyticsEvent, which passes the ids and
                        // screen name to FileActionHelper.openFile.
                        recordAnalyticsEvent(
                            event.cmsId,
                            event.contentId,
                            event.screenName,
                            event.originFeedEventId
                        )
                    }
                    is CardAction.CardSectionAction.NoOpAction -> {
                        rxEventBus.post(UpgradeNowAction(true))
                    }
                    else -> {
                        // Logged, not thrown, so an unexpected action does not end the
                        // subscription.
                        AppLog.warn("Unhandled action: $event")
                    }
                }
            }
        )
    }

    fun setupAnalytics() {
        FeedPostHost.FeedPostActions.subscribeCardMenu(this)
    }

    /**
     * Routes comment-level actions. MentionClicked and PendingMessage act only when their event id
     * or conversation id is non-null, and silently do nothing otherwise.
     */
    private fun observeCommentEvents() {
        disposables.add(
            commentEventsObservable.subscribe {
                when (it) {
                    is MessageAction.MessageToggle -> commentPresenter.likeMessage(it.conversationId, it.message)

                    is MessageAction.MentionClicked -> it.eventId?.let { eventId ->
                        postCardEvent(
                            eventId,
                            CardAction.FeedEventAction.EventMenuAction.EventMenuOption.CopyQuoteOption(
                                it.message
                            )
                        )
                    }
                    is MessageAction.PendingMessage -> it.item.conversationId?.let { cid ->
                        commentPresenter.sendMessage(
                            cid,
                            it.item,
                            true
                        )
                    }
                    is MessageAction.MessageSelected -> rxEventBus.post(LikeMessage(it.messageId))
                    is MessageAction.CommentClicked -> {
                        // The comment and its parent event are posted together, so the bottom
                        // sheet gets both.
                        rxEventBus.post(CommentBottomSheetAction(it.comment, it.comment.event))
                    }
                    is MessageAction.AuthorClicked -> rxEventBus.post(
                        ContactDetailAction(ContactDetailAction.Origin.FROM_FEED, it.userId, null)
                    )
                    is MessageAction.GifPreview -> rxEventBus.post(
                        LightboxAction(
                        it.media,
                        it.sharedView,
                        it.selectedId
                    ))
                    is MessageAction.AttachmentClicked -> rxEventBus.post(
                        PreviewAction(
                            it.url,
                            it.attachment.fileName,
                            it.attachment.fileName,
                            it.attachment.mimeType,
                            it.attachment.extension
                        )
                    )
                    is MessageAction.RetryClicked -> feedPagerPresenter.setRetry(it.item)
                    is MessageAction.TranslateRequested -> feedPagerPresenter.translate(it.request)
                    is MessageAction.Ignore -> IconExplainerFragment().show(
                        parentFragmentManager,
                        CommentOptionsSheet.TAG
                    )
                }
            }
        )
    }

    /**
     * Shows nothing when getContainer returns null; the retry button is added only when a callback
     * is supplied.
     */
    override fun showErrorWithRetry(messageId: Int, retry: (() -> Unit)?) {
        getContainer()?.run {
            val snack = Snackbar.make(this, getString(messageId), Snackbar.LENGTH_SHORT)
            retry?.let { callback ->
                snack.setAction(R.string.retry) { callback() }
            }
            snack.show()
        }
    }

    /**
     * Despite its name, this shows the link-copied snackbar.
     */
    override fun dismissMenu() {
        getContainer()?.run {
            Snackbar.make(this, R.string.link_copied_toast, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The first call, with no adapter yet, creates the adapter and attaches the tab mediator using
     * isPagerEnabled; later calls update the existing adapter in place without reattaching. Tab
     * views are refreshed in both cases.
     */
    override fun showFeedQueries(queries: List<FeedQuery>) {
        if (viewPager.adapter == null) {
            assignAdapter(queries)
            tabLayout.attachViewPager(viewPager, isPagerEnabled)
        } else {
            (viewPager.adapter as FeedPagerAdapter).updateFeedQueries(queries)
        }
        refreshTabCustomViews()
    }

    override fun showTranslationSuccess() {
        AppLog.debug("Translated")
    }

    /**
     * The error is logged, and the user sees a generic message whenever a container is available.
     */
    override fun showTranslationError(error: Throwable) {
        AppLog.error(error, "Error translating")
        getContainer()?.run {
            Snackbar.make(this, getString(R.string.error_translating_feed_post), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Edit actions are posted as event navigation carrying a QuoteOption with the comment message.
     */
    override fun handleEvent(click: CommentOptionsAction.EditCommentAction) {
        postCardEvent(click.eventId,
            CardAction.FeedEventAction.EventMenuAction.EventMenuOption.QuoteOption(click.message))
    }

    /**
     * Reuses the adapter already made for this view, otherwise builds one on viewLifecycleOwner's
     * lifecycle. updateFeedQueries runs even right after construction, with the same queries the
     * adapter was built with.
     */
    private fun assignAdapter(queries: List<FeedQuery>) {
        pagerAdapter = pagerAdapter ?: FeedPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            queries
        )

        pagerAdapter?.run {
            viewPager.adapter = this
            updateFeedQueries(queries)
        }
    }

    override fun onError(throwable: Throwable) {
        AppLog.error(throwable, "Error loading FeedPagerFragment")
    }

    /**
     * A null id shows nothing, and so does a missing container.
     */
    override fun showMessage(messageId: Int?) {
        messageId?.run {
            getContainer()?.run {
                Snackbar.make(this, getString(messageId), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets translationY at once, because the duration is 0. For example, itemOffset 300 with
     * headerOffset 72 gives a translation of 228, so item positions are measured from below the
     * inset.
     */
    fun setViewOffset(view: View, itemOffset: Float) {
        ViewCompat.animate(view).translationY(itemOffset - headerOffset).setDuration(0L).start()
    }

    /**
     * The header height is always basePadding plus the latest inset and never accumulates:
     * basePadding 500 with an inset of 72 gives 572, and a later inset of 48 gives 548.
     */
    open fun updateHeaderOffset(basePadding: Int, offset: Int) {
        headerOffset = offset
        headerView.setLayoutHeight(basePadding + offset)
    }

    /**
     * The tab mediator is detached while its adapter still exists, then the adapter is dropped.
     * headerOffset goes back to 0 so that the next onViewCreated starts from defaultPadding alone.
     */
    override fun onDestroyView() {
        tabLayout.detachTabMediator()
        pagerAdapter = null
        feedPagerPresenter.detachView()
        cardMenuPresenter.detachView()
        commentPresenter.detachView()
        disposables.clear()
        headerOffset = 0
        super.onDestroyView()
    }

    /**
     * Re-applies the transparent tint to the app bar, tabs and toolbar on every resume.
     */
    override fun onResume() {
        super.onResume()
        val transparent = ContextCompat.getColor(safeContext(), R.color.transparent)
        kimonoTheme.tintBackground(appBarLayout, transparent)
        kimonoTheme.tintBackground(tabLayout, transparent)
        kimonoTheme.styleToolbar(toolbar, transparent)
    }

    /**
     * Order matters: the header is sized before insets arrive, initPresenters checks readiness and
     * attaches the views before any relay is subscribed, and every subscription goes into
     * disposables for onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // headerOffset is 0 on a fresh or recreated view, so basePadding normally equals
        // defaultPadding here.
        val basePadding = defaultPadding + headerOffset
        headerView.layoutParams.height = basePadding
        // The listener captures the fixed basePadding, so each inset dispatch recomputes the
        // height from that base; it returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
            updateHeaderOffset(basePadding, insets.getSystemWindowInsetTop())
            insets
        }
        // On pre-Lollipop devices the offset is set once from the status-bar height that the
        // helper reports.
        if (isPreLollipop) updateHeaderOffset(basePadding, ActivityHost.ActivityHostHelper.getStatusBarHeight(this))
        initPresenters()
        setupAnalytics()
        observeFeedActions()
        setupSubscriptions()
        forwardFeedEvents()
        observeExpandAppBarEvents()
        observeCommentEvents()
        setupPresenceTracking()
    }

    /**
     * A null option posts plain event navigation to the event.
     */
    private fun postCardEvent(eventId: String, option: CardAction.FeedEventAction.EventMenuAction.EventMenuOption?) {
        rxEventBus.post(FeedNavigationAction.EventNavigation(eventId, option = option))
    }

    override fun getPendingSeen(): MutableSet<FeedSeen> = seenFeedEvents

    /**
     * Hands out the lazily read relay instance; the same object is returned on every call.
     */
    override fun getEventRelay(): PublishRelay<CardMenuActionClick> = relayVbLazy.value

    override fun openServiceDocument(
        docRef: FolderClick,
        analyticsContext:
        AnalyticsRepository.ScreenAction.Type,
        launchBehaviour: LaunchBehaviour
    ) {
        LaunchActionHost.LaunchActionHelper.launchWithScreenAction(
            this,
            docRef,
            analyticsContext,
            launchBehaviour
        )
    }

    fun setupPresenceTracking() {
        MessageMenuHost.MessageMenuBinder.bind(this)
    }

    /**
     * Same lazily read relay on every call.
     */
    override fun getVisibleIds(): PublishRelay<String> = relayStringLazy.value

    abstract val viewPager: ViewPager2

    abstract val isPagerEnabled: Boolean

    /**
     * Despite the name, this only forwards the ids, the screen name and the optional origin event
     * id to FileActionHelper.openFile.
     */
    fun recordAnalyticsEvent(
        cmsId: String,
        contentId: String,
        screenName: String,
        originFeedEventId:
        String?
    ) {
        FileActionHost.FileActionHelper.openFile(this, cmsId, contentId, screenName, originFeedEventId)
    }

    @SuppressLint("CheckResult")
    open fun showFeedPostDetail(cmsId: String, trackerData: String, isExpanded: Boolean) {
        LaunchActionHost.LaunchActionHelper.postScreenEvent(this, cmsId, trackerData, isExpanded)
    }

    /**
     * Open for subclasses; the default opens the url through the URL helper with its tracker data.
     */
    open fun showFeedPostLink(url:  String, trackerData:  String) {
        UrlActionHost.UrlActionHelper.openUrl(this, url, trackerData)
    }

    override fun launchFragment(
        launchBehaviour: LaunchBehaviour,
        action: NavigationAction,
        fragmentFactory: () -> Fragment) {
        LaunchActionHost.LaunchActionHelper.navigateTo(
            this,
            launchBehaviour,
            action,
            fragmentFactory
        )
    }

    /**
     * Returns the hasPendingRefresh field, which stays false.
     */
    override fun isModerator(): Boolean = hasPendingRefresh

    override fun showDeleted() {
        // Calls the interface's default implementation explicitly through DefaultImpls.
        FeedEventView.DefaultImpls.onDeleteSuccess(this)
    }

    override fun sendToRecipient(type: PostType, id: String) {
        FeedPostHost.FeedPostActions.onPostTypeChosen(this, type, id)
    }

    /**
     * Builds the preview action without extra props, unlike getServiceDocumentPreviewAction, which
     * uses buildLaunchActionWithProps.
     */
    override fun getDefaultPreviewAction(docRef: FolderClick, trackerData:  Map<String, String>): PreviewAction {
        return LaunchActionHost.LaunchActionHelper.buildLaunchAction(this, docRef, trackerData)
    }

    /**
     * Open for subclasses; card toggle actions from observeFeedActions end up here.
     */
    open fun handleFeedEvent(feedEvent: FeedEventModel, isExpanded: Boolean) {
        FeedPostHost.FeedPostActions.openPostOptions(this, feedEvent, isExpanded)
    }

    /**
     * Open for subclasses; card translate actions reach the pager presenter through here, while
     * comment translations call it directly.
     */
    open fun translateFeedEvent(request: TranslateUiRequest) {
        feedPagerPresenter.translate(request)
    }

    /**
     * Same lazily read relay of comment option actions on every call.
     */
    override fun getActions(): Relay<CommentOptionsAction> {
        return relayFbLazy.value
    }

    override fun handleFolderClick(docRef: FolderClick,
                                   requiresTab: Boolean,
                                   analyticsContext: AnalyticsRepository.ScreenAction.Type,
                                   launchBehaviour: LaunchBehaviour) {
        LaunchActionHost.LaunchActionHelper.openFolderAction(
            this,
            docRef,
            requiresTab,
            analyticsContext,
            launchBehaviour
        )
    }

    /**
     * A failed feed post opens the failed-post menu rather than retrying at once.
     */
    override fun onRetryRequested(feedEvent: FeedEventModel) {
        FeedPostHost.FeedPostActions.openFailedPostMenu(this, feedEvent)
    }

    /**
     * A failed comment is resent immediately. Unlike the PendingMessage branch, there is no null
     * check on conversationId here.
     */
    override fun onRetryRequested(comment: BasicConversationItem) {
        commentPresenter.sendMessage(comment.conversationId, comment, true)
    }

    override fun requestAuthentication(
        mode: Mode,
        isStrict: Boolean,
        onSuccess: (AuthResult.Success) -> Unit,
        onError: (AuthResult.Error) -> Unit
    ) {
        // Authentication is passed entirely to the helper, together with both result callbacks.
        LaunchActionHost.LaunchActionHelper.changeMode(this, mode, isStrict, onSuccess, onError)
    }

    override fun getServiceDocumentPreviewAction(
        docRef: FolderClick, trackerData: Map<String, String>): PreviewAction {
        return LaunchActionHost.LaunchActionHelper.buildLaunchActionWithProps(this, docRef, trackerData)
    }

    /**
     * Editing a post goes through the shared post-actions helper.
     */
    override fun onEditRequested(feedEvent: FeedEventModel) {
        FeedPostHost.FeedPostActions.editPost(this, feedEvent)
    }

    override fun openImagePreview(
        docRef: FolderClick,
        trackerData: Map<String, String>,
        launchBehaviour: LaunchBehaviour) {
        // Opens the image preview with props, using the given launch behaviour.
        LaunchActionHost.LaunchActionHelper.launchWithProps(
            this,
            docRef,
            trackerData,
            launchBehaviour
        )
    }
}
