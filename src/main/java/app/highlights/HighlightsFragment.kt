/*
 * Shows a scrolling list of highlighted conversation items. It fills that list from a
 * ConversationPresenter through the ConversationView callbacks, and uses RefreshableScreen
 * defaults for the loading, content and error states. In onViewCreated, the adapter's delegates
 * are registered, item taps are subscribed to, and then the presenter is attached and asked to
 * load. Each new list is applied with a DiffUtil result, after which the view scrolls back to the
 * first item that was fully visible before the update. onDestroyView detaches the presenter and
 * drops the adapter and all Rx subscriptions.
 */
package app.highlights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragments.AdapterUpdateCallback
import app.binding.HighlightsBinding
import app.navigation.ConversationAction
import app.ui.shared.BindingHolder
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import refresh.RefreshableScreen

class HighlightsFragment : InjectableFragment(), ConversationView, RefreshableScreen<ConversationView, String>, BindingHolder<HighlightsBinding> {

    override val screenName: String = "HighlightsFragment"

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getPresenter() override below.
     */
    @Inject @get:JvmName("conversationPresenter") lateinit var presenter: ConversationPresenter
    @Inject lateinit var highlightsAdapter: HighlightsAdapter

    /**
     * Used as a hint to remember where to go.
     *
     * @see [showConversations]
     */
    private var scrollAnchor: AdapterUpdateCallback? = null

    /**
     * Holds the single subscription to the adapter's tap relay, and is cleared in onDestroyView.
     */
    private val clickDisposables = CompositeDisposable()
    /**
     * Holds at most one pending scroll-state subscription, because scrollToAnchor clears it before
     * adding a new one.
     */
    private val scrollDisposables = CompositeDisposable()

    /**
     * If the list is idle, it jumps straight to pinnedCount. If it is moving, it waits for the
     * next idle state and then scrolls to whatever item is first fully visible at that moment, not
     * to pinnedCount.
     */
    private fun scrollToAnchor(d: AdapterUpdateCallback) {
        // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no item is fully
        // visible, for example on an empty list, so no scroll is attempted.
        if (d.pinnedCount < 0) return
        // Drops any earlier wait, so only the latest anchor acts.
        scrollDisposables.clear()
        if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // skip animation
            binding.recyclerView.scrollToPosition(d.pinnedCount)
        } else {
            scrollDisposables.add(binding.recyclerView.scrollStateChanges().subscribe {
                if (it == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.recyclerView.scrollToPosition(findFirstVisiblePosition())
                    scrollDisposables.clear()
                }
            })
        }
    }

    /**
     * Each tapped item becomes a ConversationAction on the event bus. Items with a null
     * conversationId or createdAt are silently skipped, and nothing is posted when create returns
     * null.
     */
    private fun observeItemClicks() {
        clickDisposables.add(highlightsAdapter.onClickRelay.subscribe { conversation ->
            ConversationAction.create(conversation.conversationId ?: return@subscribe, conversation.createdAt ?: return@subscribe, conversation.id)?.let { event ->
                rxEventBus.post(event)
            }
        })
    }

    /**
     * The first visible position is read after setItems but before the diff is dispatched. It
     * becomes the anchor's pinnedCount, for example 4, and then scrollToAnchor returns to item 4.
     * With a null diff result, nothing is dispatched, but the scroll still happens.
     */
    override fun showConversations(list: List<ConversationItem>?, callback: DiffUtil.DiffResult?) {
        highlightsAdapter.setItems(list)
        val firstVisiblePosition = findFirstVisiblePosition()
        val anchor = scrollAnchor ?: AdapterUpdateCallback(highlightsAdapter, firstVisiblePosition)
        anchor.pinnedCount = firstVisiblePosition
        callback?.dispatchUpdatesTo(anchor)
        scrollToAnchor(anchor)
    }

    /**
     * Returns null when the fragment has no view yet or after it has been destroyed.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = view?.findViewById(R.id.swipe_to_refresh)

    override fun getContainer(): View = binding.swipeRefresh

    /**
     * Only logs the failure; the screen state is left unchanged here.
     */
    override fun onError(e: Throwable?) {
        Logger.e(e, "Unable to retrieve highlights")
    }

    /**
     * The binding is stored through BindingHolder so that getBinding works in later callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return HighlightsBinding.inflate(inflater, container, false)
            .also { BindingHolder.DefaultImpls.attachBinding(this, it) }
            .root
    }

    private fun findFirstVisiblePosition(): Int {
        return (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    /**
     * The presenter is detached first so that it cannot call showConversations against a binding
     * that is being torn down.
     */
    override fun onDestroyView() {
        presenter.detachView()
        binding.recyclerView.adapter = null
        clickDisposables.clear()
        scrollDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Delegates are registered before the adapter is set, and taps are observed before any items
     * load. Setting itemAnimator to null turns off item change animations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(true)
        highlightsAdapter.attachToFragment(this)

        observeItemClicks()

        binding.recyclerView.adapter = highlightsAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        binding.recyclerView.itemAnimator = null
        presenter.attachView(this)
        presenter.loadConversations()
        onModelRefreshed(null)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getPresenter(): ConversationPresenter = presenter

    override fun getBindingOrNull(): HighlightsBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): HighlightsBinding = BindingHolder.DefaultImpls.getBinding(this)

    /**
     * requireContext throws when the fragment is not attached.
     */
    override fun getContext2(): android.content.Context = requireContext()

    override fun onModelRefreshed(model: String?) = RefreshableScreen.DefaultImpls.onModelRefreshed(this, model)

    /** Turns the swipe-to-refresh gesture on or off. */
    private fun setupView(refreshEnabled: Boolean) {
        getSwipeRefreshLayout()?.isEnabled = refreshEnabled
    }

    override fun showContent() = RefreshableScreen.DefaultImpls.showContent(this)

    override fun showLoading() = RefreshableScreen.DefaultImpls.showLoading(this)

    override fun showError(error: Throwable?) = RefreshableScreen.DefaultImpls.showError(this, error)

    /**
     * Creates a fragment with no arguments; all of its dependencies arrive by injection.
     */
    companion object Factory {
        fun create(): HighlightsFragment {
            return HighlightsFragment()
        }
    }
}
