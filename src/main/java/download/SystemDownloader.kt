/*
 * Enqueues downloads with Android's DownloadManager. download() defers enqueueDownload onto the IO
 * scheduler, so every subscription does the work again. enqueueDownload works out the target path
 * and directory and makes sure the directory exists. It returns early if enqueueLegacy already has
 * a result. Otherwise it builds a DownloadManager request with headers, visibility and
 * destination, enqueues it and emits one Started state carrying the new id.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import logging.Logger
import app.sync.ConfigManager
import app.sync.SyncManager
import app.urls.matchesHttps
import app.util.buildFilePath
import app.util.deleteIfEmpty
import app.util.resolveDirPath
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import ui.status.R

class SystemDownloader(
        private val context: Context,
        private val dataManager: SyncManager,
        private val configManager: ConfigManager
) : FileDownloader {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Only these three exception types are caught and logged. In those cases the request is still
     * enqueued, just without the Authorization header.
     */
    private fun addAuthHeader(request: DownloadManager.Request) {
        try {
            val accessToken = dataManager.readAccessToken()
            request.addRequestHeader("Authorization", "Bearer $accessToken")
        } catch (e: GeneralSecurityException) {
            Logger.e(e, "Unable to add auth header")
        } catch (e: IOException) {
            Logger.e(e, "Unable to add auth header")
        } catch (e: ClassNotFoundException) {
            Logger.e(e, "Unable to add auth header")
        }
    }

    private fun enqueueDownload(downloadRequest: DownloadRequest): Observable<DownloadState> {
        val url = downloadRequest.getSanitizedUrl(configManager.baseUrl())
        val fileName = downloadRequest.getFileNameWithHash()
        val path = buildFilePath(
                context,
                downloadRequest.isPicture,
                downloadRequest.hideDownload,
                fileName
        )

        val directory =
                resolveDirPath(
                        context,
                        downloadRequest.isPicture,
                        downloadRequest.hideDownload
                )
        // The boolean from mkdirs is ignored. It is false when the directory already exists, which
        // is not an error here.
        java.io.File(directory).mkdirs()

        // Return an existing result, if there is one, without starting another download
        val enqueueLegacy =
                enqueueLegacy(
                        downloadRequest.isPicture,
                        path,
                        context,
                        downloadRequest.hideDownload,
                        fileName,
                        downloadRequest.mimeType,
                        downloadRequest.ignoreFileCache
                )
        // A non-null result is returned as-is, and no DownloadManager request is made.
        if (enqueueLegacy != null) {
            return enqueueLegacy
        }
        File(path).deleteIfEmpty(context)

        val request = DownloadManager.Request(Uri.parse(url))

        // The description and title use the plain fileName, while the path uses the hashed name
        // from getFileNameWithHash.
        request.setDescription(downloadRequest.fileName)

        if (downloadRequest.mimeType != null) {
            request.setMimeType(downloadRequest.mimeType)
        }

        request.setTitle("${context.getString(R.string.s_downloading)} ${downloadRequest.fileName}")
        // The bearer token is added only when matchesHttps returns true for this configManager.
        if (url.matchesHttps(configManager)) {
            addAuthHeader(request)
        }

        if (!downloadRequest.hideDownload) {
            request.allowScanningByMediaScanner()
        }

        if (downloadRequest.cookie != null) {
            request.addRequestHeader("Cookie", downloadRequest.cookie)
        }

        request.setVisibleInDownloadsUi(!downloadRequest.hideDownload)
        // downloadWithoutNotification hides the notification. Otherwise it is shown and stays
        // visible after completion.
        request.setNotificationVisibility(
                if (downloadRequest.downloadWithoutNotification)
                    DownloadManager.Request.VISIBILITY_HIDDEN
                else
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        )

        // This is the top folder plus a trailing separator, used to cut the path down to a
        // relative subpath. For example, ".../Download/sub/a.pdf" becomes "sub/a.pdf". If the
        // folder is not in the path, substringAfter returns the whole path.
        val downloadFolder: String = if (downloadRequest.isPicture)
            "${Environment.DIRECTORY_PICTURES}${File.separator}"
        else
            "${Environment.DIRECTORY_DOWNLOADS}${File.separator}"
        request.setDestinationInExternalFilesDir(
                context,
                if (downloadRequest.isPicture) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_DOWNLOADS,
                path.substringAfter(downloadFolder)
        )

        // enqueue returns the id DownloadManager assigns. The observable emits exactly one Started
        // and then completes.
        val enqueue = downloadManager.enqueue(request)
        return Observable.just(DownloadState.Started(enqueue))
    }

    override fun download(downloadRequest: DownloadRequest): Observable<DownloadState> {
        // defer postpones path work, file deletion and enqueueing until subscription, and
        // subscribeOn runs them on the IO scheduler instead of the caller's thread.
        return Observable.defer { enqueueDownload(downloadRequest) }.subscribeOn(Schedulers.io())
    }

}
