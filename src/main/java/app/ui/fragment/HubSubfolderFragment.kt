/*
 * Shows one subfolder of a hub as a list under a collapsing, branded toolbar, with a search action
 * and a "more" menu. FACTORY.create copies a HubAction's fields into the fragment before it is
 * attached. onSaveInstanceState writes them to a bundle and onCreateView reads them back, so the
 * two key sets must stay in step. onViewCreated prepares insets or a fixed app bar, styles the
 * toolbar and builds the menu, then calls setupToolbarAndLoad, which attaches
 * folderDetailPresenter, asks it to mark the folder read and listens for folder invalidations;
 * each invalidation detaches the presenter and runs that setup again.
 */
package app.ui.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.folder.FolderItem
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.folder.HubView
import app.folder.HubPresenter
import app.folder.HubController
import app.feed.folder.FolderPresenterImpl
import app.feed.folder.FolderView
import app.feed.folder.MarkFolderReadRequest
import analytics2.FolderAnalyticsRecorder
import download.DownloadRouter
import app.search3.BasicSearchAction
import app.navigation.host.FragmentCallbacks
import app.ui.shared.BindingHolder
import app.tint.setPaddingOrKeep
import folder.sheet.HubItemBottomSheet
import hub.HubAction
import hub.HubUiEvent
import app.binding.LaunchpadDocumentsBinding
import com.jakewharton.rxrelay2.PublishRelay
import logging.Logger
import javax.inject.Inject
import app.branding.BrandingStyler
import com.welleno.android.ui.base.BaseFragment

class HubSubfolderFragment :
    HiltBaseFragment(), HubView, FolderView, FragmentCallbacks,
    BindingHolder<LaunchpadDocumentsBinding> {

    /**
     * Holds the one live subscription to folder invalidations; observeInvalidations disposes the
     * previous one before replacing it, and onDestroyView disposes it.
     */
    private var folderSubscription: Disposable? = null

    private var rootId: String? = null
    private var hubTitle: String? = null
    private var showRecents: Boolean = false
    /**
     * When true, onViewCreated pads the app bar for window insets; when false, it collapses and
     * locks the app bar instead.
     */
    private var hasDefaultContent: Boolean = false

    override fun getRecyclerView(): RecyclerView = binding.folderRecycler

    override fun getEmptyView(): View = binding.documentsError

    override fun getRetryButton(): View = binding.retry

    /**
     * The JvmName renames the generated getter so it does not clash with the explicit
     * getHubAdapter override the interface requires; the next two injected fields use the same
     * pattern.
     */
    @Inject
    @get:JvmName("injectedHubAdapter")
    lateinit var hubAdapter: HubController

    override fun getHubAdapter(): HubController = hubAdapter

    @Inject
    @get:JvmName("injectedFolderAnalyticsRecorder")
    lateinit var folderAnalyticsRecorder: FolderAnalyticsRecorder

    override fun getFolderAnalyticsRecorder(): FolderAnalyticsRecorder = folderAnalyticsRecorder

    @Inject
    @get:JvmName("injectedPresenter")
    lateinit var presenter: HubPresenter

    override fun getPresenter(): HubPresenter = presenter

    @Inject
    lateinit var folderDetailPresenter: FolderPresenterImpl

    @Inject
    lateinit var downloadRouter: DownloadRouter

    /**
     * Set only through showFolderItem; while it is null the "more" action shows a snackbar instead
     * of the bottom sheet.
     */
    private var folder: FolderItem? = null

    /**
     * Never reassigned in this class, so getMode always returns 1.
     */
    private var mode: Int = 1

    private var enableSearch = true

    private var extras: Map<String, Any> = emptyMap()

    /**
     * Read through the Kotlin property folderId in setupToolbarAndLoad and onSaveInstanceState.
     */
    override fun getFolderId(): String? = rootId

    override val screenName = "HubSubfolderFragment"
    private val eventSubject = PublishRelay.create<HubUiEvent>()

    override fun getHubUiEventStream(): PublishRelay<HubUiEvent> =
        eventSubject

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getDisposables(): CompositeDisposable = disposables

    /** Portrait (1) lays the hub items out in one span. */
    override fun getSpanCount(): Int = resources.configuration.orientation

    override fun getNavigator(): BaseFragment = this

    override fun getThemeProvider(): BrandingStyler = brandingStyler()

    override fun getBinding(): LaunchpadDocumentsBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun getBindingOrNull(): LaunchpadDocumentsBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    /**
     * saveState and the restore path in onCreateView both route through this setter.
     */
    fun setRootId(newRootId: String?) {
        rootId = newRootId
    }

    /** Keeps the app bar from being dragged. */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Rejecting every drag means the user cannot pull the app bar open by hand; it moves only
         * through setExpanded.
         */
        override fun canDrag(appBarLayout: AppBarLayout) = false
    }

    /** Custom menu events are received here. */
    private fun setupMenu() {
        binding.hubToolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // This is where we actually style the icons & inflate the correct menu
                menu.clear()
                // With search enabled the menu with the search item is inflated and that icon
                // tinted; otherwise the variant without search is used.
                if (enableSearch) {
                    menuInflater.inflate(R.menu.menu_folders, menu)
                    menu.findItem(R.id.action_search)?.icon?.setColorFilter(
                        brandingStyler().secondaryColor,
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    menuInflater.inflate(R.menu.menu_folders_no_search, menu)
                }
                // The "more" icon is tinted in both variants; the null-safe calls skip tinting if
                // the inflated menu lacks the item.
                menu.findItem(R.id.action_more)?.icon?.setColorFilter(
                    brandingStyler().secondaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                R.id.action_search -> {
                    // When search is already active, openSearch first posts the revealed search
                    // action; the action with a false last argument is posted in either case, and
                    // the item is consumed.
                    if (isSearchActive()) openSearch()
                    rxEventBus.post(BasicSearchAction(false, null, false))
                    true
                }
                R.id.action_more -> {
                    // Without a loaded folder the user sees a failed-to-load snackbar in the
                    // container; the item counts as handled either way.
                    folder?.let {
                        HubItemBottomSheet.newInstance(it, false)
                            .show(parentFragmentManager, HubItemBottomSheet::class.java.name)
                    } ?: Snackbar.make(
                        getContainer(),
                        R.string.failed_to_load_folder,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    true
                }
                else -> false
            }
        })
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        binding.apply {
            // Only the top padding follows the inset, pushing the app bar below the status bar;
            // the insets are returned unconsumed so other views still receive them.
            hubAppbar.setPaddingOrKeep(top = insets.getSystemWindowInsetTop())
        }
        return insets
    }

    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets ->
            applyWindowInsets(insetsView, insets)
        }
    }

    private fun configureAppBarBehavior() {
        binding.apply {
            // Starts collapsed and turns off nested scrolling on the list, so scrolling the list
            // does not expand the app bar.
            hubAppbar.setExpanded(false)
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            val layoutParams = hubAppbar.layoutParams as CoordinatorLayout.LayoutParams
            // The layout may not declare a behavior; one is created so the drag callback below has
            // something to attach to, and the cast above needs a CoordinatorLayout parent.
            if (layoutParams.behavior == null) {
                layoutParams.behavior = AppBarLayout.Behavior()
            }
            (layoutParams.behavior as AppBarLayout.Behavior)
                .setDragCallback(AppBarDragCallback())
        }
    }

    private fun setupToolbarAndLoad() {
        with(binding) {
            hubToolbar.title = hubTitle
            hubToolbar.setNavigationOnClickListener { navigateBack() }
            initHubItems(R.drawable.ic_empty_folder)
            // Re-registers the invalidation listener on every setup, including setups triggered by
            // an invalidation.
            observeInvalidations()
            // Attached before bindEvents so the presenter has a view to report to; after
            // refreshFolder detached it, this reattaches it.
            folderDetailPresenter.attachView(this@HubSubfolderFragment)
            // With a null rootId setup stops here, leaving the presenter attached but sending no
            // mark-read request.
            val currentFolderId = folderId ?: return
            // A one-item stream: a single MarkFolderReadRequest for the current folder.
            folderDetailPresenter.bindEvents(Flowable.just(MarkFolderReadRequest(currentFolderId)))
        }
    }

    private fun observeInvalidations() {
        folderSubscription?.dispose()
        // Only the Folders invalidation is observed, and it is delivered on the main thread
        // because the handler touches views.
        folderSubscription =
            rxEventBus.ofType(InvalidateActions.Folders.javaClass)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    refreshFolder()
                    // setupToolbarAndLoad calls observeInvalidations again, which disposes this
                    // subscription and creates a new one, so at most one listener stays active.
                    setupToolbarAndLoad()
                }
    }

    override fun showFolderItem(folder: FolderItem) {
        this.folder = folder
    }

    private fun refreshFolder() {
        // Runs the retry path from the implemented view interfaces, then detaches the presenter;
        // setupToolbarAndLoad is what attaches it again.
        onRetryClicked()
        folderDetailPresenter.detachView()
    }

    override fun onDestroyView() {
        // The presenter is detached and the subscription disposed before super tears down the
        // view.
        refreshFolder()
        folderSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedBinding =
            BindingHolder.DefaultImpls.attachBinding(this, LaunchpadDocumentsBinding.inflate(inflater, container, false))
        // Turns a null search flag into false and leaves true unchanged, e.g. null becomes false;
        // the flag is not part of the saved bundle.
        initSearchState()

        // Present only on recreation; a fresh fragment keeps the values saveState set in create.
        savedInstanceState?.let {
            setRootId(it.getString("root_id"))
            hubTitle = it.getString("hub_title_string")
            showRecents = it.getBoolean("should_show_recents")
            hasDefaultContent = it.getBoolean("has_default_content")
            enableSearch = it.getBoolean("enable_search")
        }

        return inflatedBinding.root
    }


    override fun onError(throwable: Throwable) {
        Logger.AppLog.e(throwable, "Unable to load folder")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // folderId is rootId, so this key restores setRootId in onCreateView.
        outState.putString("root_id", folderId)
        outState.putString("hub_title_string", hubTitle)
        outState.putBoolean("should_show_recents", showRecents)
        outState.putBoolean("has_default_content", hasDefaultContent)
        outState.putBoolean("enable_search", enableSearch)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hubToolbar.title = hubTitle

        // Exactly one of the two app bar setups runs, chosen by hasDefaultContent.
        if (hasDefaultContent) {
            setupWindowInsets(view)
        } else {
            configureAppBarBehavior()
        }
        with(brandingStyler()) {
            styleCollapsingToolbar(binding.hubCollapsingToolbar, primaryColor, secondaryColor)
            styleToolbar(binding.hubToolbar)
            styleAppBarLayout(binding.hubAppbar)
        }
        setupMenu()
        setupToolbarAndLoad()
    }

    override fun getContainer(): CoordinatorLayout {
        return binding.main
    }

    /**
     * Goes through bindingOrNull, unlike the other view getters here, so it can be called when no
     * view is bound.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? =
        bindingOrNull?.swipeToRefresh

    fun getMode(): Int {
        return mode
    }

    fun getExtras(): Map<String, Any> {
        return extras
    }

    /**
     * Called by create before the fragment is attached, so it only stores values; the views are
     * set up later in onViewCreated.
     */
    private fun saveState(
        passedRootId: String?,
        title: String?,
        hasDefaultContent: Boolean,
        enableSearch: Boolean,
        extras: Map<String, Any>
    ) {
        setRootId(passedRootId)
        hubTitle = title
        // Derived from the id, e.g. a null rootId gives showRecents true and any non-null id gives
        // false.
        showRecents = passedRootId == null
        this.hasDefaultContent = hasDefaultContent
        this.enableSearch = enableSearch
        this.extras = extras
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initSearchState() {
        if (!isSearchActive()) setSearchActive(false)
    }

    /** Whether the search was opened from this folder; null until the view first sets it. */
    private var searchActive: Boolean? = null

    private fun isSearchActive(): Boolean = searchActive == true

    private fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /** Opens the search screen, revealed from the search action. */
    private fun openSearch() {
        rxEventBus.post(BasicSearchAction(false, null, true))
    }

    /** Pops this fragment off the parent's back stack. */
    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * create builds a fragment ready to add; TAG is the class's fully qualified name, for use as a
     * fragment tag.
     */
    companion object FACTORY {
        fun create(hubAction: HubAction): HubSubfolderFragment {
            return HubSubfolderFragment().apply {
                saveState(
                    hubAction.rootId, hubAction.title,
                    hubAction.hasDefaultContent,
                    hubAction.enableSearch,
                    hubAction.trackingProps
                )
            }
        }

        @JvmField
        val TAG: String = HubSubfolderFragment::class.java.name
    }



}
