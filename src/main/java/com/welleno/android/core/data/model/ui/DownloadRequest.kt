/*
 * Describes one file download and works out the URL and local file name it should use. The
 * remaining flags and cookie are only carried for other code to read.
 */
package com.welleno.android.core.data.model.ui

data class DownloadRequest(
    private val key: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val isPicture: Boolean = false,
    val downloadWithoutNotification: Boolean = true,
    val hideDownload: Boolean = true,
    val cookie: String? = null,
    val ignoreFileCache: Boolean = false,
    val forceBlinkDownloader: Boolean = false
) {
    /**
     * Keys that already start with baseUrl or "http" come back unchanged. Any other key is
     * appended under the file path, so key "abc" with base B gives "B/file/abc".
     */
    fun getSanitizedUrl(baseUrl: String): String {
        return when {
            key != null && key.startsWith(baseUrl) -> key
            key != null && key.startsWith("http") -> key
            else -> {
                "$baseUrl/file/$key"
            }
        }
    }

    /**
     * Prefixes the absolute hash of fileName and collapses runs of two or more dots into one. For
     * example, "a..png" becomes "<hash>-a.png".
     */
    fun getFileNameWithHash(): String {
        val hash = Math.abs(fileName?.hashCode() ?: 0)
        val endingCleaned = fileName?.replace("(\\.{2,})".toRegex(), ".")
        return "$hash-$endingCleaned"
    }
}
