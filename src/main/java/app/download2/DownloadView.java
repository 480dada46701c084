/*
 * Callbacks a screen gets while a file downloads: completion with URI and type, failure with a
 * message id, and progress in percent. The defaults only log progress.
 */
package app.download2;

import android.net.Uri;

import com.welleno.android.ui.base.BaseView;

import logging.Logger;

public interface DownloadView extends BaseView {

    final class DownloadViewDefaults {
        /** The progress default under the name the implementers call it by. */
        public static void logDownloadProgress(DownloadView downloadView, int i) {
            onDownloadProgress(downloadView, i);
        }

        public static void onDownloadProgress(DownloadView downloadView, int i) {
            // For 42 this logs "File download at 42%".
            Logger.AppLog.info("File download at " + i + '%');
        }
    }

    void onDownloadComplete(Uri fileUri, String fileType);

    void onDownloadFailed(int failureMessage);

    void onDownloadProgress(int percentage);
}
