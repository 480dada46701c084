/*
 * Presenter that starts a download for its view and reports the outcome back to it. Picture
 * requests go to a PictureDownloader, which is handed this presenter as its DownloadCallback.
 * Other requests go to the DownloadRouter stream. Once that stream reports Started, later states
 * for the same download id are read from the event bus. A stream error or a Failed state retries
 * once with forceBlinkDownloader set, and detachView drops every subscription.
 */
package app.download2

import android.net.Uri
import analytics.ClientType
import analytics.DownloadStatus
import app.download.DownloadCallback
import app.download.PictureDownloader
import app.sync.ConfigManager
import app.sync.SyncManager as DataManager
import app.sync.EventBus
import com.welleno.android.core.data.model.ui.DownloadRequest
import com.welleno.android.ui.base.BasePresenter
import download.DownloadError
import download.DownloadRouter
import download.DownloadState
import imageloader.ImageLoaderProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

class DownloadPresenter(
  private val downloadService: DownloadRouter,
  private val rxEventBus: EventBus,
  configManager: ConfigManager,
  private val dataManager: DataManager,
  private val coilSingleton: ImageLoaderProvider
) : BasePresenter<DownloadView>(),
  DownloadCallback {

  /**
   * Holds the event bus subscriptions. One is added each time the router stream reports Started.
   */
  private val eventSubscriptions = CompositeDisposable()
  /**
   * Holds the router stream subscriptions, including those added by the recursive retry calls to
   * download.
   */
  private val downloadSubscriptions = CompositeDisposable()

  // used for pictures only
  private val pictureDownloader = PictureDownloader(coilSingleton, dataManager, configManager)

  /**
   * The filter keeps only states whose downloadId equals id. With a null id it rejects everything,
   * so the subscription stays open but never emits.
   */
  private fun subscribeToEventsById(id: Long?) {
    eventSubscriptions.add(
      rxEventBus.ofType(DownloadState::class.java)
        .filter { id != null && it.downloadId == id }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          when (it) {
            is DownloadState.Completed -> view?.onDownloadComplete(it.uri, it.mimeType)
            is DownloadState.NotFound -> showState(DownloadError.Companion.forRequestFailure())
            is DownloadState.Failed -> showState(DownloadError.Companion.fromErrorCode(it.reason))
            is DownloadState.InProgress -> view?.onDownloadFailed(it.progress)
            is DownloadState.Started -> Logger.AppLog.info("Download Started: ${it.downloadId}")
          }
        }
    )
  }

  override fun onDownloadComplete(uri: Uri, mimeType: String) {
    view?.onDownloadComplete(uri, mimeType)
  }

  /**
   * Clearing both composites disposes the running streams before the view is released, so no
   * handler reaches a detached view. The composites still accept later adds.
   */
  override fun detachView() {
    eventSubscriptions.clear()
    downloadSubscriptions.clear()
    super.detachView()
  }

  fun download(request: DownloadRequest) {
    // Calls made before the base presenter reports ready are dropped without any retry.
    if (!this.isReady) return
    if (request.isPicture) {
      pictureDownloader.download(request, this)
    } else {
      downloadSubscriptions.add(
        downloadService.download(request)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(onNext = createEventHandler(request), onError = {
            if (!request.forceBlinkDownloader) {
              dataManager.trackClientStatus(ClientType.App.INSTANCE, DownloadStatus.FallbackRetry.INSTANCE)
              // The retry copies the request with the flag set, so a second failure takes the else
              // branch and the recursion stops after one retry.
              download(request.copy(forceBlinkDownloader = true))
            } else {
              showState(DownloadError.Companion.forUnknownFailure())
            }
          })
      )
    }
  }

  private fun showState(error: DownloadError) {
    view?.onDownloadProgress(error.errorStringRes)
  }

  /**
   * The handler is bound to request so that a Failed state can retry with the same request.
   * NotFound and InProgress from the stream are only logged. After Started, the bus subscription
   * handles them.
   */
  private fun createEventHandler(request: DownloadRequest): (DownloadState) -> Unit {
    return { state ->
      when (state) {
        is DownloadState.Completed -> view?.onDownloadComplete(state.uri, state.mimeType)
        // further events for this download arrive through the event bus
        is DownloadState.Started -> subscribeToEventsById(state.downloadId)
        is DownloadState.NotFound, is DownloadState.InProgress -> Logger.AppLog.debug("Not handled")
        is DownloadState.Failed -> {
          if (!request.forceBlinkDownloader) {
            dataManager.trackClientStatus(ClientType.App.INSTANCE, DownloadStatus.FallbackRetry.INSTANCE)
            download(request.copy(forceBlinkDownloader = true))
          } else {
            showState(DownloadError.Companion.forUnknownFailure())
          }
        }
      }
    }
  }

  /**
   * Progress from the DownloadCallback interface, which the picture downloader receives as this,
   * is forwarded to the view.
   */
  override fun onProgress(progress: Int) {
    view?.onDownloadProgress(progress)
  }
}
