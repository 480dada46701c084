package app.notification

/**
 * What the ongoing download notification shows: the file's name, and the folder the download
 * belongs to (opened when the notification is tapped), when known.
 */
data class DownloadNotification @JvmOverloads constructor(
    val fileName: String,
    val folderId: String? = null,
    val folderName: String? = null
)
