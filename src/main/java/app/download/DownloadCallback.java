/*
 * Receives a download's progress values and the finished content's Uri with its MIME type.
 */
package app.download;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface DownloadCallback {
    void onDownloadComplete(@NonNull Uri uri, String mimeType);

    void onProgress(int downloadProgress);
}
