package app.download2;

import android.net.Uri;

import com.welleno.android.ui.base.BaseView;

import app.logging.Logger;

public interface DownloadView extends BaseView {

    final class DefaultImpls {
        /**
         * The default only logs the value with a percent sign; implementers override it to show
         * progress.
         */
        public static void onDownloadProgress(DownloadView downloadView, int i) {
            Logger.AppLog.info("File download at " + i + '%');
        }
    }

    void onDownloadComplete(Uri fileUri, String fileType);

    void onDownloadFailed(int failureMessage);

    void onDownloadProgress(int percentage);
}
