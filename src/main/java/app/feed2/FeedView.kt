/*
 * Default wiring shared by feed screens: implementers supply the views, relays, presenter and
 * disposables, and these methods connect them. setupFeed sets the adapter, runs onAdapterReady,
 * then installs the layout manager, swipe-to-dismiss and smooth scroller. onAdapterReady gives the
 * presenter a one-shot fetch plus the loadMoreRelay stream. It routes near-end paging,
 * scroll-to-top, invalidations and pull or FAB refreshes into those streams. The presenter answers
 * through showFeedItems, showError and the other view callbacks. clearSubscriptions saves the
 * scroll position and tears everything down, after which onAdapterReady can wire it all again.
 */
package app.feed2

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAction
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager
import navigation.HomeReselectedAction as ScrollToTopEvent
import feed2.FeedEventAdapter
import app.feed3.FeedNavigationAction
import evsato.FeedFetchEvent
import evsato.FeedSyncUiEvent
import feedui.FeedUiEvent
import app.systemui.ContextHost
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.editor.spans.findFirstVisiblePosition
import logging.Logger
import app.feed.comment3.MessageAction
import app.feed5.BackNavigationAction
import app.di.providers.HasDataManager
import app.di.providers.HasSession
import refresh.RefreshEvent
import refresh.RefreshableScreen
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.attachments.ShareBoxNavigationAction
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

internal interface FeedView<V : FeedPostTypeView> : FeedPostTypeView, RefreshableScreen<FeedPostTypeView, FeedQuery>, ContextHost, HasSession, HasDataManager {

  /**
   * When null, onAdapterReady does nothing and no scroll position is saved or restored.
   */
  val pagingController: FeedPostTypeModel?

  val postTypeAdapter: FeedAdapterFactory

  var itemTouchHelper: ItemTouchHelper?

  val presenter: FeedPresenter

  var smoothScroller: LinearSmoothScroller?

  val recyclerView: RecyclerView

  val floatingButton: ExtendedFloatingActionButton

  val progressBar: ProgressBar

  val actionRelay: PublishRelay<CardAction>

  val pullRelay: PublishRelay<MessageAction>

  val itemIdRelay: PublishRelay<String>

  val filterRelay: PublishRelay<ShareBoxNavigationAction>

  /**
   * Carries every sync request. Invalidations, scroll-to-top and requestLoadMoreIfNeeded pass
   * true; near-end paging passes false.
   */
  val loadMoreRelay: Relay<FeedSyncUiEvent>

  /**
   * FAB taps; applyQuery merges it with swipe refreshes.
   */
  val refreshRelay: Relay<Unit>

  /**
   * Disposed and nulled in clearSubscriptions.
   */
  var refreshDisposable: Disposable?

  var badgeDisposable: Disposable?

  val disposables: CompositeDisposable

  /**
   * onAdapterReady wires nothing unless this is true.
   */
  val isActive: Boolean

  /**
   * Both invalidation kinds trigger the same sync for the query captured here.
   */
  private fun subscribeToInvalidations(query: FeedQuery) {
    disposables.add(
        session.ofType(InvalidateActions.FeedEvents.javaClass)
            .subscribe { loadMoreRelay.accept(FeedSyncUiEvent(true, query)) }
    )

    disposables.add(
        session.ofType(DatabaseDirtyAction::class.java)
            .subscribe { loadMoreRelay.accept(FeedSyncUiEvent(true, query)) }
    )
  }

  private fun subscribeToScrollToTop(query: FeedQuery) {
    // smooth scroll to top if the list is less than 30 items down, otherwise jump there.
    disposables.add(session
        .ofType(ScrollToTopEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          with(recyclerView) {
            // This cast requires the layout manager that setupFeed installs.
            val lm = layoutManager as NonPredictiveAnimationLinearLayoutManager

            if (lm.findFirstCompletelyVisibleItemPosition() < 30) {
              // A single scroller instance is reused, so its target is reset on each event.
              this@FeedView.smoothScroller?.targetPosition = 0
              layoutManager?.startSmoothScroll(this@FeedView.smoothScroller)
            } else {
              scrollToPosition(0)
            }
          }
          // After either kind of scroll, a sync is requested.
          loadMoreRelay.accept(FeedSyncUiEvent(true, query))
        }
    )
  }

  fun clearSubscriptions() {
    pagingController?.let {
      val lm = recyclerView.layoutManager as? LinearLayoutManager

      // Falls back to 0 when the layout manager is not linear; showFeedItems later scrolls back to
      // this position.
      it.lastKnownScrollPosition = lm?.findFirstVisiblePosition() ?: 0
    }
    // clear() disposes the contained subscriptions but leaves the composite usable, so
    // onAdapterReady can add to it again.
    disposables.clear()
    badgeDisposable?.dispose()
    refreshDisposable?.dispose()

    itemTouchHelper?.attachToRecyclerView(null)
    refreshDisposable = null

    // The adapter is detached before the presenter so the list stops rendering first.
    recyclerView.adapter = null
    presenter.detachView()
  }

  fun applyQuery(query: FeedQuery) {
    // Without a swipe layout, no refresh stream is bound. Each swipe or FAB tap hides the FAB and
    // becomes a RefreshEvent for the query captured now; BUFFER keeps every event.
    swipeRefreshLayout?.let { layout ->
      presenter.bindEvents(layout
          .refreshes()
          .mergeWith(refreshRelay)
          .map {
            floatingButton.hide()
            RefreshEvent(query)
          }
          .toFlowable(BackpressureStrategy.BUFFER))
    }
  }

  /**
   * These callbacks go into the adapter delegates and post navigation actions on the session.
   */
  private fun createRefreshAction(): () -> Unit {
    return { session.post(BackNavigationAction.INSTANCE) }
  }

  private fun createRetryAction(): () -> Unit {
    return { session.post(FeedNavigationAction.INSTANCE) }
  }

  private fun setupFab() {
    floatingButton
      .setOnClickListener {
        refreshRelay.accept(Unit)
        // The relay emission alone does not show the spinner, so it is switched on here, deferred
        // through post.
        swipeRefreshLayout?.post { swipeRefreshLayout?.isRefreshing = true }
      }
  }

  private fun requestLoadMoreIfNeeded(query: FeedQuery) {
    // If the presenter reports the query as not enabled, a sync is requested right away.
    if (!presenter.isQueryEnabled(query)) {
      loadMoreRelay.accept(FeedSyncUiEvent(true, query))
    }
  }

  private fun subscribeToPostTypeChanges(query: FeedQuery) {
    // Request more items when the list ends in an event, a featured post or the loading row
    disposables.add(postTypeAdapter
        .nearEndRelay
        .subscribe {
          if (postTypeAdapter.items.last() !is FeedListItem.FeedEvent
              && postTypeAdapter.items.last() !is FeedListItem.FeaturedPost
              && postTypeAdapter.items.last() !is FeedListItem.LoadingMore) return@subscribe

          // Near-end paging is the only source that passes false.
          loadMoreRelay.accept(FeedSyncUiEvent(false, query))
        })
  }

  private fun subscribeToBadge(query: FeedQuery) {
    // The badge applies only to the unfiltered all-posts feed. Any earlier badge subscription is
    // disposed first, so repeated calls, including from showError, do not stack.
    if (query.isAllAndHasNoFilter) {
      badgeDisposable?.dispose()
      badgeDisposable = dataManager2
          .feedBadgeRepository()
          .badgeEvents()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            if (it.show) {
              floatingButton.show()
            } else {
              floatingButton.hide()
            }
          }
    }
  }

  fun onAdapterReady() {
    if (isActive) {
      val controller = pagingController
      if (controller != null) {
        val query = controller.feedQuery

        swipeRefreshLayout?.isEnabled = true

        // isReady guards the one-time attach and delegate build; the subscriptions below are added
        // on every call.
        if (!presenter.isReady()) {
          presenter.attachView(this)

          postTypeAdapter
              .buildAdapterDelegates(RecyclerView.RecycledViewPool(),
                  actionRelay,
                  pullRelay,
                  filterRelay,
                  itemIdRelay,
                  createRefreshAction(),
                  createRetryAction(),
                  query.postType.isAll,
                  query.postType.isAll || query.postType.isDismissed
              )
        }

        // A single fetch for this query, while the sync stream stays open for later requests.
        presenter.subscribeFeedFetch(Flowable.just(FeedFetchEvent(query)))
        presenter.subscribeFeedSync(loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER))

        requestLoadMoreIfNeeded(query)
        subscribeToPostTypeChanges(query)
        subscribeToScrollToTop(query)
        subscribeToInvalidations(query)
        subscribeToBadge(query)

        applyQuery(query)
        setupFab()
      }
    }
  }

  override fun showFeedItems(list: List<FeedListItem>) {
    // On the first delivered list, the progress bar is hidden and the hidden swipe layout
    // revealed.
    if (progressBar.visibility == View.VISIBLE) {
      progressBar.visibility = View.GONE
    }

    val refreshLayout: View? = swipeRefreshLayout

    if (refreshLayout?.visibility == View.INVISIBLE) {
      swipeRefreshLayout?.visibility = View.VISIBLE
    }
    postTypeAdapter.items = list

    pagingController?.let {
      // Restores the saved scroll position at most once per controller, and only when the
      // controller asks for it.
      if (!it.didInitialScroll && it.shouldInitiallyScroll) {
        recyclerView.smoothScrollToPosition(it.lastKnownScrollPosition)
        it.didInitialScroll = true
      }
    }
  }

  override fun showError(e: Throwable) {
    // After the default error handling, the badge subscription is rebuilt for the current query.
    RefreshableScreen.DefaultImpls.showError(this, e)
    pagingController?.feedQuery?.let { subscribeToBadge(it) }
  }

  override fun showLoadError(error: Throwable) {
    Logger.AppLog.e(error, "Error loading feed")
  }

  fun setupFeed() {
    // The adapter must be set before onAdapterReady; the layout manager is installed afterwards.
    recyclerView.adapter = postTypeAdapter
    onAdapterReady()

    recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(context2)

    // Stable ids can only be switched while the adapter has no registered observers.
    if (!postTypeAdapter.hasObservers()) {
      postTypeAdapter.setHasStableIds(true)
    }

    setupScrollListener()
    setupSmoothScroller()
  }

  override fun showEmptyState() {
    // The empty state is posted as an event on the session rather than drawn here.
    session.post(FeedUiEvent())
  }

  override fun showContent() = RefreshableScreen.DefaultImpls.showContent(this)

  override fun showLoading() = RefreshableScreen.DefaultImpls.showLoading(this)

  private fun setupScrollListener() {
    val callback = DismissItemCallback(this, context2)
    itemTouchHelper = ItemTouchHelper(callback)
    itemTouchHelper?.attachToRecyclerView(recyclerView)
  }

  /**
   * Swipe-to-dismiss for feed event rows, reported as a CardAction on actionRelay.
   */
  class DismissItemCallback(
      private val feed: FeedView<*>,
      context: Context
  ) : SwipeActionDecoration(context, R.string.dismiss_feed_item, 0, null, null, 0, 0, 0, 0, 508, null) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      (viewHolder as FeedEventAdapter.FeedEventViewHolder).eventId?.let {
        feed.actionRelay.accept(CardAction.Swipe.EventIdAction(it))
      }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
      // Rows that cannot be archived get 0, so they cannot be swiped.
      return if (viewHolder is FeedEventAdapter.FeedEventViewHolder && viewHolder.canArchive) {
        super.getSwipeDirs(recyclerView, viewHolder)
      } else {
        0
      }
    }
  }

  private fun setupSmoothScroller() {
    // The scroller is created once and later used by the scroll-to-top handler.
    smoothScroller = object : LinearSmoothScroller(context2) {

      override fun getTargetPosition(): Int {
        return super.getTargetPosition()
      }
    }
  }

}
