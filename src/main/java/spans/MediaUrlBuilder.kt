/*
 * Pulls a still frame from a local video through MediaMetadataRetriever, so callers handle a
 * single checked exception.
 */
package spans

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.IOException

/** Frames of local media files. */
object MediaUrlBuilder {

    /** The first frame of the video at [uri]. */
    @Throws(IOException::class)
    fun getVideoThumbnail(context: Context, uri: Uri): Bitmap {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return retriever.frameAtTime ?: throw IOException("No frame in $uri")
        } catch (e: RuntimeException) {
            // The cause is kept, for example an IllegalArgumentException from setDataSource.
            throw IOException("Cannot read $uri", e)
        } finally {
            // This runs on every path, including the successful return.
            retriever.release()
        }
    }
}
