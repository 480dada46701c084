/*
 * A full-screen pager viewer for feed images, videos and message images, opened from a
 * LightboxAction and closed by popping the parent back stack. Data arrives through create/setData
 * before the fragment is attached. onCreate then chooses between a postponed shared-element entry
 * and showing the toolbar at once, and onViewCreated builds the toolbar, pager, adapter,
 * presenters, inset handling and the event-bus subscription. Paging decides which menu actions
 * show; for message images it asks the highlight presenter for the message, whose callbacks store
 * conversationItem and redraw the flag icon. A page tap or a ResourceId bus event toggles the app
 * bar, scrim and system bars together, and onDestroyView undoes the window changes.
 */
package app.ui.hilt

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.ConversationAction
import app.navigation.ForwardMessageAction
import app.navigation.LightboxAction
import app.download2.DownloadPresenter
import app.editor.spans.FadeTransitionSet
import app.ui.model.ResourceId
import feed.model.FeedItem
import app.forward.ForwardCompleteEvent as ForwardSuccessEvent
import logging.Logger
import app.navigation.host.FragmentCallbacks
import app.tint.fadeVisibility
import app.tint.setMarginsOrKeep
import app.ui.diff.ConversationDiffer
import app.ui.shared.BindingHolder
import app.util.getColorValue
import app.util.isAtLeastLollipop
import app.util.isNightMode
import app.viewpager.ScalePageTransformer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.DownloadRequest
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.main.BrandingProgressView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import message.highlight.MessageHighlightPresenter
import message.highlight.MessageHighlightView
import org.joda.time.DateTime
import app.binding.FragmentLightboxBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.download2.AttachmentOpener
import app.download2.DownloadView

/**
 * getBinding and getBindingOrNull delegate to BindingHolder's defaults, which hold the binding
 * attached in onCreateView.
 */
class LightboxFragment : HiltBaseFragment(), AttachmentOpener, DownloadView, MessageHighlightView, FragmentCallbacks, BindingHolder<FragmentLightboxBinding> {

    companion object {
        @JvmField
        val TAG: String = LightboxFragment::class.java.name

        /**
         * Items, title, transition flag, preview flag and tracking properties are copied into
         * plain fields, not the arguments bundle. An instance rebuilt by the system through the
         * no-argument constructor therefore starts with an empty list, and onCreateView closes it.
         */
        fun create(action: LightboxAction): LightboxFragment {
            return LightboxFragment().apply {
                setData(action.items, action.title, action.isPostponeEnterTransition, action.isViewOnly, action.trackingProps)
            }
        }
    }

    private var adapter: ConversationDiffer? = null
    private var items: List<FeedItem> = listOf()
    private var title: String? = null
    /**
     * Nullable: setupTransition tests it with != true, so null turns the shared-element entry off
     * just as false does.
     */
    private var transitionEnabled: Boolean? = true

    @Inject
    lateinit var downloadPresenter: DownloadPresenter

    @Inject
    lateinit var lightboxPresenter: MessageHighlightPresenter

    @Inject
    lateinit var gson: Gson

    private var shareItem: MenuItem? = null
    private var forwardItem: MenuItem? = null
    private var toMessageItem: MenuItem? = null
    private var highlightItem: MenuItem? = null
    private var conversationItem: ConversationItem? = null
    private var eventSubscription: Disposable? = null
    private var previewOnly: Boolean = false
    private var delayedEventSubscription: Disposable? = null
    /**
     * The last requested state of the app bar, scrim and system bars; the tap callback inverts it
     * and onResume reapplies it.
     */
    private var barsVisible = true
    private var pendingCallback: OneShotPreDrawListener? = null
    private var trackingProps: Map<String, Any?> = emptyMap()
    private val fragmentName: String = "LightboxFragment"

    override val screenName: String get() = fragmentName

    fun getTrackingProps(): Map<String, Any?> = trackingProps

    fun getContainer(): View = binding.rootLayout

    /**
     * Each progress report shows the shared snackbar with the value and dismisses the sharing
     * dialog opened by shareCurrentItem, so the snackbar takes over.
     */
    override fun onDownloadProgress(progress: Int) {
        AttachmentOpener.AttachmentOpenerDefaults.showSnackbar(this, getContainer(), progress)
        dialog?.dismiss()
    }

    override fun onDownloadComplete(attachmentUri: Uri, mimeType: String?) {
        dialog?.dismiss()
        AttachmentOpener.AttachmentOpenerDefaults.openAttachment(this, attachmentUri, mimeType, null)
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        updateHighlightIcon(isHighlighted)
    }

    /**
     * Stores the message so later menu rebuilds, forwarding and the jump to the conversation can
     * use it; a non-null highlightedAt counts as highlighted.
     */
    override fun showMessage(conversationItem: ConversationItem) {
        this.conversationItem = conversationItem
        updateHighlightIcon(conversationItem.highlightedAt != null)
    }

    /**
     * toggleHighlight flips the icon before the presenter answers, so here it is flipped back by
     * passing the inverse of the current checked state; for example, checked true (optimistically
     * highlighted) becomes false.
     */
    override fun showError(throwable: Throwable) {
        Logger.e(throwable, "Error highlighting image")
        updateHighlightIcon(highlightItem?.isChecked == false)
        Snackbar.make(getContainer(), getString(R.string.failed_to_update_highlight), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the menu item; the checked flag doubles as
     * the current state that toggleHighlight and showError invert.
     */
    private fun updateHighlightIcon(isHighlighted: Boolean) {
        val item = highlightItem ?: return
        item.setIcon(if (isHighlighted) R.drawable.ic_flag_filled else R.drawable.ic_flag)
        item.isChecked = isHighlighted
    }

    fun setData(items: List<FeedItem>, title: String?, transitionEnabled: Boolean?, isViewOnly: Boolean, trackingProps: Map<String, Any?>) {
        this.items = items
        this.title = title
        this.transitionEnabled = transitionEnabled
        this.previewOnly = isViewOnly
        this.trackingProps = trackingProps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransition()
    }

    /**
     * The binding is attached before the empty check, so getBinding still works in onViewCreated
     * even after closeLightbox has popped the back stack for an empty list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val lightboxBinding = BindingHolder.DefaultImpls.attachBinding(this, FragmentLightboxBinding.inflate(inflater, container, false))
        if (items.isEmpty()) {
            closeLightbox()
        }

        return lightboxBinding.root
    }

    /**
     * Order matters: setupToolbar installs the toolbar before setupViewPager writes its title, and
     * configureBackground runs last, once the views, toolbar and insets are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureTransition()
        setHasOptionsMenu(true)

        initViews()
        setupToolbar()
        setupViewPager()
        setupAdapter()
        setBackPressHandler { closeLightbox() }

        downloadPresenter.attachView(this)
        lightboxPresenter.attachView(this)

        setupInsets()
        subscribeHighlightEvents()

        configureBackground()
    }

    /**
     * The bars are restored before super.onResume; resumeState skips this when no view exists.
     */
    override fun onResume() {
        resumeState()
        super.onResume()
    }

    /**
     * Presenters are detached and both bus subscriptions disposed first, so no callback reaches a
     * view being torn down. Status bar icons go back to dark-on-light in day mode and
     * light-on-dark in night mode. clearListeners and releaseResources read the binding, so they
     * run before super.onDestroyView.
     */
    override fun onDestroyView() {
        downloadPresenter.detachView()
        lightboxPresenter.detachView()
        delayedEventSubscription?.dispose()
        eventSubscription?.dispose()

        pendingCallback = null

        clearListeners()

        setLightStatusBar(!requireContext().isNightMode())
        releaseResources()
        super.onDestroyView()
    }

    /**
     * Only the toolbar is pushed in from the system bars; the pager keeps drawing edge to edge.
     */
    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(getContainer()) { _, insets ->
            val toolbar: Toolbar = binding.lightboxToolbar

            // Without system window insets, the top margin falls back to the activity's status bar
            // height; the other sides take the inset values, which are all zero in this case.
            if (!insets.hasSystemWindowInsets()) {
                val statusBarOffset = getStatusBarOffset()
                toolbar.setMarginsOrKeep(
                    insets.getSystemWindowInsetLeft(),
                    statusBarOffset,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )
            } else {
                toolbar.setMarginsOrKeep(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )
            }

            // The insets are returned unconsumed, so child views can apply them as well.
            insets
        }
    }

    /**
     * Runs from onCreate, so items and transitionEnabled must already come from setData. For
     * example, one FeedImage with a primary source and transitionEnabled true postpones the entry,
     * while two items, a video or a null transitionEnabled show the toolbar straight away.
     */
    private fun setupTransition() {
        // The shared element transition is only used for a single image with a source
        if (items.size != 1 || items[0] is FeedItem.FeedVideo || items[0].primary == null || transitionEnabled != true) {
            showContent()
        } else {
            if (isAtLeastLollipop()) {
                val transition = FadeTransitionSet(300, 0)
                sharedElementEnterTransition = transition
                sharedElementReturnTransition = transition
                // The entry stays postponed until the adapter's first callback calls
                // startPostponedEnterTransition, so the image can be placed before the animation
                // starts.
                postponeEnterTransition()
                setupSharedElementCallback()
            }
        }
    }

    private fun setupSharedElementCallback() {
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // isRemoving guards both hooks, so the return transition while leaving neither fades
            // the bars back in nor repaints the background.
            override fun onSharedElementEnd(names: List<String>, sharedElements: List<View>, snapshots: List<View>?) {
                if (!isRemoving) {
                    showContent()
                }

                super.onSharedElementEnd(names, sharedElements, snapshots)
            }

            override fun onSharedElementStart(names: List<String>, sharedElements: List<View>, snapshots: List<View>?) {
                if (!isRemoving) {
                    configureTransitionColor(ContextCompat.getColor(requireContext(), R.color.black))
                }

                super.onSharedElementStart(names, sharedElements, snapshots)
            }
        })
    }

    /**
     * Registers the page counter. With 5 items and position 2, the text is built from 3 and 5 and
     * shown as the subtitle when a title exists, otherwise as the title; a single item gets no
     * counter.
     */
    private fun setupViewPager() {
        binding.lightboxToolbar.title = title

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val itemCount = items.size
                if (itemCount > 1) {
                    val text = requireContext().getString(
                        R.string.x_of_x,
                        position + 1,
                        items.size
                    )

                    if (!title.isNullOrEmpty()) {
                        binding.lightboxToolbar.subtitle = text
                    } else {
                        binding.lightboxToolbar.title = text
                    }
                }

                super.onPageSelected(position)
            }
        })

        // Preview mode marks the toolbar here, and onCreateOptionsMenu also removes share.
        if (previewOnly) {
            binding.lightboxToolbar.subtitle = getString(R.string.preview_only)
        }
    }

    private fun setupToolbar() {
        setToolbar(binding.lightboxToolbar)
        binding.lightboxToolbar.setNavigationOnClickListener { closeLightbox() }

        // A transparent background with a white tint, so the toolbar sits over the black viewer.
        brandingStyler.styleToolbar(binding.lightboxToolbar, ContextCompat.getColor(themedContext, R.color.transparent), ContextCompat.getColor(themedContext, R.color.white))
    }

    /**
     * Inside a navigation host only the background is painted black; standalone, the fragment also
     * recolours the status bar and hides bottom navigation through the restore helpers.
     */
    private fun configureBackground() {
        if (isInNavigationHost()) {
            configureTransitionColor(requireContext().getColorValue(R.color.black))
        } else {
            restoreBaseState()
            restoreToolbarState()
            restoreNavigationState()
        }
    }

    /**
     * The first lambda is where the postponed shared-element entry resumes, and the second flips
     * barsVisible, so a page can toggle the chrome.
     */
    private fun setupAdapter() {
        adapter = ConversationDiffer(
            { startPostponedEnterTransition() },
            { setBarsVisible(!barsVisible) }
        )
        binding.viewPager.setPageTransformer(ScalePageTransformer())
        binding.viewPager.adapter = adapter

        setupPageListener()
        applyAdapterItems()
    }

    /**
     * A second page callback, separate from the counter. Per item type, it shows the message-only
     * actions (highlight, forward, to message) only for MessageImage and hides share only for
     * videos; the null-safe calls cover selections made before the menu exists.
     */
    private fun setupPageListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (val item = adapter?.items?.get(position)) {
                    is FeedItem.MessageImage -> {
                        highlightItem?.isVisible = true
                        forwardItem?.isVisible = true
                        toMessageItem?.isVisible = true
                        shareItem?.isVisible = true
                        // The presenter answers through showMessage or showError; the forward
                        // subscription is renewed on each message page, replacing the previous
                        // one.
                        lightboxPresenter.loadMessage(item.messageId)

                        subscribeForwardEvents()
                    }
                    is FeedItem.FeedImage -> {
                        highlightItem?.isVisible = false
                        forwardItem?.isVisible = false
                        toMessageItem?.isVisible = false
                        shareItem?.isVisible = true
                    }
                    is FeedItem.FeedVideo -> {
                        highlightItem?.isVisible = false
                        forwardItem?.isVisible = false
                        toMessageItem?.isVisible = false
                        shareItem?.isVisible = false
                    }
                }

                super.onPageSelected(position)
            }
        })
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child; over-scroll glow
     * is switched off when there is only one item to page.
     */
    private fun applyAdapterItems() {
        adapter?.items = items

        val recyclerView = binding.viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = if (items.size > 1) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Goes through bindingOrNull, so a tap or bus event arriving after the view is gone only
     * changes the system bars and the flag.
     */
    private fun setBarsVisible(visible: Boolean) {
        bindingOrNull?.appBar?.fadeVisibility(visible)
        bindingOrNull?.scrim?.fadeVisibility(visible)

        if (visible) {
            showSystemBars()
        } else {
            hideSystemBars()
        }

        barsVisible = visible
    }

    /**
     * The menu is rebuilt from scratch each time. The current page decides whether the message
     * actions are visible, and a stored conversationItem restores the flag icon because the new
     * MenuItem starts unflagged.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_lightbox, menu)
        val iconTint = ContextCompat.getColor(themedContext, R.color.white)
        val item = adapter?.items?.get(binding.viewPager.currentItem)

        shareItem = menu.findItem(R.id.action_share)
        if (previewOnly) {
            shareItem?.let { menu.removeItem(it.itemId) }
        }

        shareItem?.apply {
            icon?.let { icon -> brandingStyler.tintDrawable(icon, iconTint) }
        }

        highlightItem = menu.findItem(R.id.action_highlight)

        highlightItem?.apply {
            icon?.let { icon -> brandingStyler.tintDrawable(icon, iconTint) }
        }

        highlightItem?.isVisible = item is FeedItem.MessageImage

        conversationItem?.apply {
            updateHighlightIcon(highlightedAt != null)
        }

        toMessageItem = menu.findItem(R.id.action_to_message)
        toMessageItem?.apply {
            icon?.let { icon -> brandingStyler.tintDrawable(icon, iconTint) }
        }

        toMessageItem?.isVisible = item is FeedItem.MessageImage

        forwardItem = menu.findItem(R.id.action_forward)
        forwardItem?.apply {
            icon?.let { icon -> brandingStyler.tintDrawable(icon, iconTint) }
        }

        forwardItem?.isVisible = item is FeedItem.MessageImage

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning true marks the action handled; unknown ids return false so other handlers can take
     * them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_highlight -> {
                toggleHighlight()
                true
            }
            R.id.action_forward -> {
                forwardMessage()
                true
            }
            R.id.action_to_message -> {
                sendConversationEvent()
                true
            }
            R.id.action_share -> {
                shareCurrentItem()
                true
            }
            else -> false
        }
    }

    /**
     * The back handler is cleared first so the pop is not routed through it again; true reports
     * the press as consumed.
     */
    private fun closeLightbox(): Boolean {
        setBackPressHandler(null)
        parentFragmentManager.popBackStack()

        return true
    }

    /**
     * Any ResourceId on the bus decides the bars: value 0 shows them and any other value hides
     * them, so a ResourceId with value 7 hides the toolbar, scrim and system bars.
     */
    private fun subscribeHighlightEvents() {
        eventSubscription?.dispose()

        eventSubscription = rxEventBus.ofType(ResourceId::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { detailsId ->
                setBarsVisible(detailsId.value == 0)
            }
    }

    /**
     * The success event is delayed one second on RxJava's computation scheduler, then moved to the
     * main thread for the toast. Disposing first keeps a single subscription however often message
     * pages are selected.
     */
    private fun subscribeForwardEvents() {
        delayedEventSubscription?.dispose()

        delayedEventSubscription = rxEventBus.ofType(ForwardSuccessEvent::class.java)
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showToast(R.string.forward_message_success)
            }
    }

    private fun shareCurrentItem() {
        val item = adapter?.items?.get(binding.viewPager.currentItem) as FeedItem

        MaterialAlertDialogBuilder(requireContext())
            .setView(BrandingProgressView(requireContext()))
            .setTitle(R.string.sharing)
            .show()
            .let(::trackDialog)

        val type = if (item is FeedItem.FeedVideo) "video/*" else "image/*"

        downloadPresenter.download(
            DownloadRequest(
                key = item.primary,
                mimeType = type,
                isPicture = item !is FeedItem.FeedVideo
            )
        )
    }

    /**
     * Flips the icon at once; the presenter's answer arrives through setHighlighted or showError.
     */
    private fun toggleHighlight() {
        updateHighlightIcon(highlightItem?.isChecked == false)
        conversationItem?.apply { lightboxPresenter.observeHighlight(this) }
    }

    /**
     * A message id is required; a missing subject is sent as an empty string.
     */
    private fun forwardMessage() {
        conversationItem?.id?.let { messageId ->
            rxEventBus.post(ForwardMessageAction(messageId, conversationItem?.conversationSubject ?: ""))
        }
    }

    /**
     * Nothing is posted without a conversation id; a missing creation time is replaced by the
     * current time.
     */
    private fun sendConversationEvent() {
        conversationItem?.let { item ->
            val conversationId = item.conversationId ?: return
            rxEventBus.post(ConversationAction.create(conversationId, item.createdAt ?: DateTime.now(), item.id))
        }
    }

    /**
     * Standalone, the host's bottom navigation is hidden while the viewer is shown.
     */
    private fun configureTransition() {
        if (!isInNavigationHost()) {
            setHostBarsVisible(false)
        }
    }

    override fun getBinding(): FragmentLightboxBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun getBindingOrNull(): FragmentLightboxBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun openDownloadedAttachment(uri: Uri?, str: String?, str2: String?) =
        AttachmentOpener.AttachmentOpenerDefaults.openDownloadedAttachment(this, uri, str, str2)

    // The presenter reports a download still running here: it is only logged.
    override fun onDownloadFailed(failureMessage: Int) = DownloadView.DownloadViewDefaults.onDownloadProgress(this, failureMessage)

    // The screen's window helpers: a black, full-screen viewer whose bars a tap hides.

    private val themedContext: Context
        get() = requireContext()

    /** Light-on-dark status bar icons while the viewer is shown (onDestroyView sets them back). */
    private fun initViews() {
        setLightStatusBar(false)
    }

    /** Back on screen: the bars are shown or hidden as they were left. */
    private fun resumeState() {
        if (view != null) {
            setBarsVisible(barsVisible)
        }
    }

    /**
     * Removes the inset listener and the shared-element callback, so neither fires for this
     * fragment after its view is gone.
     */
    private fun clearListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(getContainer(), null)
        setEnterSharedElementCallback(null)
    }

    /** The pager lets go of its adapter, and the system bars come back for the next screen. */
    private fun releaseResources() {
        binding.viewPager.adapter = null
        adapter = null
        showSystemBars()
    }

    /**
     * The top-margin fallback setupInsets uses when the window reports no system insets.
     */
    private fun getStatusBarOffset(): Int = getBaseActivity().getStatusBarHeight()

    /** The toolbar and scrim come in once the image is in place (at once without a transition). */
    private fun showContent() {
        bindingOrNull?.appBar?.fadeVisibility(true)
        bindingOrNull?.scrim?.fadeVisibility(true)
    }

    /** The colour behind the image during the transition (black). */
    private fun configureTransitionColor(color: Int) {
        getContainer().setBackgroundColor(color)
    }

    /**
     * Whether navigationHost is set decides between the hosted and standalone window setups in
     * configureBackground and configureTransition.
     */
    private fun isInNavigationHost(): Boolean = navigationHost != null

    /** Outside a navigation host the viewer paints its own window: black behind the image. */
    private fun restoreBaseState() {
        configureTransitionColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    /** ... a black status bar with light icons ... */
    private fun restoreToolbarState() {
        setStatusBarColour(ContextCompat.getColor(requireContext(), R.color.black), false)
    }

    /** ... and no bottom navigation. */
    private fun restoreNavigationState() {
        setBottomNavigationVisible(false)
    }

    /**
     * Both system-bar helpers return quietly when the fragment is not attached to an activity.
     */
    private fun showSystemBars() {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    private fun hideSystemBars() {
        val window = activity?.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // With this behaviour, a swipe from the screen edge shows the bars temporarily over the
        // content without ending the hidden state.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** The host activity's bottom navigation (hidden while the viewer is shown). */
    private fun setHostBarsVisible(visible: Boolean) {
        setBottomNavigationVisible(visible)
    }
}

/** The viewer's toolbar. */
private val FragmentLightboxBinding.lightboxToolbar: Toolbar
    get() = toolbar

