/*
 * Turns a stream of preview events into loading, success and error states for a feed card preview.
 * Each event's share-box item becomes a preview resource with comments allowed, which the data
 * manager observes as a card. Each card is marked read-only and wrapped as success, a loading
 * state is emitted first, and errors become an error state rather than ending the stream.
 * bindEvents keeps one subscription at a time, and resultConsumer forwards the results to the
 * view.
 */
package com.welleno.android.ui.feed.altefen.preview

import app.sync.SyncManager as DataManager
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class FeedEventPreviewPresenter(
  private val dataManager: DataManager
) : BasePresenter<FeedEventPreviewView>() {

  private var subscription: Disposable? = null

  /**
   * flatMap merges the inner streams, so an earlier event's preview keeps emitting after a newer
   * event arrives.
   */
  private fun feedEventPreviewTransformer() = ObservableTransformer<FeedCardPreviewEvent, UiModel<FeedEventModel>> { events ->
    events.flatMap { event ->
      dataManager.observePreviewAsCard(
        event.shareBoxPostItem.toFeedPreviewResource(
          dataManager.getUserId(),
          event.isCarouselPreview
        ).copy(
          allowComments = true
        )
      )
        .map { item ->
          item.augmentCard(isReadOnly = true)
          UiModel.success(item)
        }
        .startWith(UiModel.loading())
        .onErrorReturn { UiModel.error(it) }
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  fun bindEvents(events: Observable<FeedCardPreviewEvent>) {
    // Disposes the previous binding so that only the latest event stream reaches the view.
    subscription?.dispose()

    subscription = buildPreview(events).subscribe(resultConsumer())
  }

  /**
   * Returns the composed stream without subscribing, leaving scheduling and consumption to the
   * caller.
   */
  fun buildPreview(events: Observable<FeedCardPreviewEvent>): Observable<UiModel<FeedEventModel>> = events.compose(
    feedEventPreviewTransformer()
  )

  open fun resultConsumer(): Consumer<UiModel<FeedEventModel>> =
    Consumer { event ->
      if (!isReady) {
        // Results arriving while the presenter is not ready are dropped.
        return@Consumer
      }

      // Items are shown only for success states, so a loading state updates nothing here.
      event.items.takeIf { event.success }?.let {
        view?.showItems(listOf(it))
      }

      event.error?.let {
        view?.showError(it)
      }
    }
}
