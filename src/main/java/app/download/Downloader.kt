package app.download

import android.graphics.drawable.BitmapDrawable
import app.sync.ConfigManager
import app.sync.SyncManager
import app.util.FileHelper
import app.util.FileUtilsKt
import app.util.buildFilePath
import coil.request.ImageRequest
import com.welleno.android.core.data.model.ui.DownloadRequest
import download.DownloadError
import imageloader.ImageLoaderProvider
import logging.Logger
import java.io.File

/**
 * Downloads pictures through the app's image loader (its cache, its authenticated client) and
 * saves them to the pictures folder; the callback hears of the saved file, or through onProgress
 * of the message (a string resource) that tells of a failure, as DownloadPresenter shows it.
 */
class Downloader(
    private val coilSingleton: ImageLoaderProvider,
    private val dataManager: SyncManager,
    private val configManager: ConfigManager
) {

    fun download(downloadRequest: DownloadRequest, callback: DownloadCallback) {
        val context = dataManager.context
        val request = ImageRequest.Builder(context)
            .data(downloadRequest.getSanitizedUrl(configManager.baseUrl()))
            .allowHardware(false)
            .target(
                onSuccess = { drawable ->
                    val bitmap = (drawable as? BitmapDrawable)?.bitmap
                    if (bitmap == null) {
                        Logger.AppLog.warn("Downloaded picture is not a bitmap: ${downloadRequest.fileName}")
                        callback.onProgress(DownloadError.Companion.forUnknownFailure().errorStringRes)
                    } else {
                        val file = File(buildFilePath(context, true, downloadRequest.hideDownload, downloadRequest.getFileNameWithHash()))
                        file.parentFile?.mkdirs()
                        FileHelper.saveBitmap(bitmap, file)
                        callback.onDownloadComplete(FileUtilsKt.getUriForFile(file, context), "image/jpeg")
                    }
                },
                onError = {
                    Logger.AppLog.warn("Picture download failed: ${downloadRequest.fileName}")
                    callback.onProgress(DownloadError.Companion.forUnknownFailure().errorStringRes)
                }
            )
            .build()
        coilSingleton.imageLoader.enqueue(request)
    }
}
