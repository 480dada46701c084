package helpers

import android.content.Context
import android.net.Uri
import app.sync.ConfigManager
import app.util.FileHelper
import java.io.File

/**
 * Where a video attachment plays from: an uploaded one as a DASH stream beside its poster frame
 * ("<base>/file/<id>/<id>.mpd", see ImageUrlResolver), a local one (recorded or picked, not yet
 * uploaded) as the mp4 file of that name in the app's file cache.
 */
object VideoUrlResolver {

    fun dashPlaylistUri(configManager: ConfigManager, attachmentId: String): Uri =
        Uri.parse(configManager.getImageBaseUrl() + "/file/" + attachmentId + "/" + attachmentId + ".mpd")

    fun mp4Uri(context: Context, attachmentId: String): Uri =
        Uri.fromFile(File(FileHelper.getFileCacheDir(context), attachmentId))
}
