/*
 * Posts a preview of the shared item and mirrors the request's progress and outcome on the
 * attached view. subscribeToShareBox wraps shareBoxPostItem in a one-item Flowable and runs it
 * through mapEvents. mapEvents stores the recent recipients, calls postPreview and maps the
 * responses to UiModel states. handleResult then updates the view on the main thread. Implementers
 * supply dataManager and shareBoxPostItem.
 */
package app.attachments

import app.sync.GsonProvider
import app.sync.SyncManager
import app.ui.state.UiModel
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem
import com.welleno.android.ui.base.ViewContainer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

interface ShareBoxPreviewLoader<V : ShareBoxLoadingView> : ViewContainer<V> {

    val dataManager: SyncManager
    val shareBoxPostItem: ShareBoxPostItem

    private fun handleResult(result: UiModel<FeedEventResource>) {
        // Results that arrive while isReady is false are dropped, errors included.
        if (isReady) {
            view?.setLoading(result.inProgress)

            if (result.success && result.items != null) {
                // A null at any step of this chain compares false, so submit stays disabled unless
                // the returned event is scheduled in the future.
                view?.setSubmitEnabled(result.items?.deliverySchedule?.orNull()?.isScheduledInFuture() == true)
            }

            result.error?.let {
                view?.showLoadError(it)
            }
        }
    }

    private fun buildPreviewResource(shareBoxPostItem: ShareBoxPostItem): FeedPreviewResource {
        shareBoxPostItem.apply {
            // Persist the selected recipients as JSON
            val recipientsAsJson = recipients.joinToString("___,___") {
                GsonProvider.gson.toJson(it)
            }
            // Recipients are saved before the post is sent, so they stay stored even if the
            // request fails.
            dataManager.setRecentFeedRecipients(recipientsAsJson)
        }

        return shareBoxPostItem.toFeedPreviewResource(currentUserId = dataManager.getUserId())

    }

    fun subscribeToShareBox() {
        Flowable.just(shareBoxPostItem)
            .compose(createTransformer())
            .subscribe(createResultConsumer())
    }

    private fun createResultConsumer(): Consumer<UiModel<FeedEventResource>> {
        return Consumer { result ->
            handleResult(result)
        }
    }

    private fun createPostRequest(shareBoxPostItem: ShareBoxPostItem): Flowable<ApiResource<FeedEventResource>> {
         return dataManager.postPreview(buildPreviewResource(shareBoxPostItem))
    }

    private fun createTransformer(): FlowableTransformer<ShareBoxPostItem, UiModel<FeedEventResource>> {
        return FlowableTransformer { events -> mapEvents(events) }
    }

    /**
     * Each item emits loading first, then success with the response data. A failure is replaced by
     * an error state, so the stream does not end in error.
     */
    private fun mapEvents(events: Flowable<ShareBoxPostItem>): Publisher<UiModel<FeedEventResource>> {
        return events
            .flatMap { event: ShareBoxPostItem ->
                createPostRequest(event)
                    .map { item: ApiResource<FeedEventResource> -> UiModel.success(item.data) }
                    .onErrorReturn { UiModel.error(it) }
                    .startWith(UiModel.loading())
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
