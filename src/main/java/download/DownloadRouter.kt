/*
 * Sends each download request to a FileDownloader and pairs it with a DownloadTracker. The default
 * pair is chosen once, at construction, from useBlinkDownloader, and its tracker is started right
 * away. For a single request, download() can swap in a fresh DownloadStarter and
 * JobDownloadTracker pair. Every Started state the chosen downloader emits is passed to that
 * pair's tracker.
 */
package download

import android.app.DownloadManager
import android.content.Context
import app.sync.ConfigManager
import app.sync.EventBus
import app.sync.SyncManager
import app.util.isAtLeastLollipop
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.Observable

class DownloadRouter(
        private val context: Context,
        private val dataManager: SyncManager,
        private val configManager: ConfigManager,
        private val rxEventBus: EventBus
) {
    private var downloader: FileDownloader
    private var strategy: DownloadTracker

    /**
     * Both choices use the same condition, so DownloadStarter goes with JobDownloadTracker and
     * SystemDownloader goes with SystemDownloadTracker.
     */
    init {
        downloader = if (useBlinkDownloader()) {
            DownloadStarter(context, dataManager, configManager)
        } else {
            SystemDownloader(context, dataManager, configManager)
        }

        strategy = if (useBlinkDownloader()) {
            JobDownloadTracker(dataManager, rxEventBus)
        } else {
            SystemDownloadTracker(
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
                    dataManager,
                    rxEventBus
            )
        }

        // start() is called only on the default tracker built here.
        strategy.start()
    }

    /**
     * Pick a Blink downloader if the request has forceBlinkDownloader set and
     * we are currently using the system downloader.
     */
    private fun pickBlinkDownloader(request: DownloadRequest): Pair<FileDownloader, DownloadTracker>? {
        // Returns null when the request does not force it or the default is already
        // DownloadStarter, so the caller falls back to the default pair.
        return if (request.forceBlinkDownloader && downloader is SystemDownloader) {
            DownloadStarter(context, dataManager, configManager) to JobDownloadTracker(dataManager, rxEventBus)
        } else {
            null
        }
    }

    fun download(request: DownloadRequest): Observable<DownloadState> {
        // The destructured locals shadow the fields, so the rest of the method uses the
        // per-request pair.
        val (downloader, strategy) = pickBlinkDownloader(request) ?: (downloader to strategy)

        val observable = downloader.download(request)

        // Only Started is acted on: its downloadId goes to checkStatus with false. Other states
        // pass through untouched.
        val monitor: (DownloadState) -> Unit = { l: DownloadState ->
            when (l) {
                is DownloadState.Started -> strategy.checkStatus(l.downloadId, false)
            }
        }

        // doOnNext runs monitor as a side effect and leaves the emitted items unchanged. Nothing
        // runs until the caller subscribes.
        return observable.doOnNext {
            monitor(it)
        }
    }

    private fun useBlinkDownloader() =
            isAtLeastLollipop() && dataManager.isDownloaderEnabled()
}
