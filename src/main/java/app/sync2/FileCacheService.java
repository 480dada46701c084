/*
 * Declares a service that deletes the app's file cache directory and downloads files to a given
 * path. cleanUpTempFiles keeps one cleanup subscription in the implementing class's disposable
 * slot, disposing any earlier one first, and deleteTempDirectory does the deletion as a Single of
 * true or false. downloadFile sends either a full-URL request or an API-path request through the
 * authenticated service. It writes the body to filePath and emits Completed with a URI for the
 * file, deleting the file if the stream fails.
 */
package app.sync2;

import download.DownloadState;

import app.util.ErrorHandlerKt;
import app.util.FileHelper;
import app.util.FileUtilsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import logging.AppLog;

import okhttp3.ResponseBody;

public interface FileCacheService extends ApiServiceProvider, ContextProvider {
    /**
     * Slot read and replaced by cleanUpTempFiles; the implementing class stores it.
     */
    Disposable getCleanupDisposable();

    void setCleanupDisposable(Disposable disposable);

    void cleanUp();

    // region Implementation

    final class FileCacheServiceDefaults {

        public static void cleanUpTempFiles(final FileCacheService fileCacheService) {
            // Disposing the previous cleanup first means the slot holds at most one active cleanup
            // subscription.
            final Disposable disposable = fileCacheService.getCleanupDisposable();
            if (disposable != null) {
                disposable.dispose();
            }

            // defer postpones the deletion until subscription. No scheduler is applied, so the
            // deletion runs on the thread that calls cleanUpTempFiles.
            Single<Boolean> cleanTempFiles = Single.defer(
                    () -> FileCacheServiceDefaults.deleteTempDirectory(fileCacheService)
            );

            // Errors go to the shared error logger and the Boolean result goes to
            // CleanupCompleteHandler.
            fileCacheService.setCleanupDisposable(
                    SubscribersKt.subscribeBy(
                            cleanTempFiles,
                            ErrorHandlerKt.getErrorLogger(),
                            CleanupCompleteHandler.instance
                    )
            );
        }

        /**
         * Any exception from deleteRecursively is caught and logged, so the Single emits false
         * instead of an error. The Boolean returned by deleteRecursively is not checked, so true
         * means only that nothing threw.
         */
        private static SingleSource<Boolean> deleteTempDirectory(FileCacheService fileCacheService) {
            File fileCacheDir = FileHelper.getFileCacheDir(fileCacheService.getContext());
            Single<Boolean> single;

            try {
                FilesKt.deleteRecursively(fileCacheDir);
                single = Single.just(true);
            } catch (Throwable th) {
                AppLog.INSTANCE.e(th, "Error cleaning temp directory");
                single = Single.just(false);
            }

            return single;
        }

        public static Observable<DownloadState> downloadFile(
                final FileCacheService fileCacheService,
                long permissionId,
                final String urlPath,
                final String filePath,
                final String mimeType,
                final String token
                ) {
            Observable<ResponseBody> observable;

            // Full URLs are requested as they are, anything else as a path on the API
            if (StringsKt.startsWith(urlPath, "https://", false)) {
                observable = fileCacheService.getAuthenticatedService().downloadFullUrl(urlPath, token);
            } else {
                observable = fileCacheService.getAuthenticatedService().downloadFile(urlPath, token);
            }

            return observable
                    .subscribeOn(Schedulers.io())
                    .<DownloadState>map(responseBody -> {
                        File file = new File(filePath);
                        // createNewFile leaves an existing file in place, but FileOutputStream
                        // then truncates it, so any earlier file at filePath is overwritten.
                        file.createNewFile();

                        FileOutputStream dest = new FileOutputStream(file);
                        InputStream src = responseBody.byteStream();

                        // Copies the whole response body into the file before Completed is built.
                        FileUtilsKt.copyStream(dest, src);

                        // Completed carries a URI for the written file, built with the service's
                        // context, along with the caller's mimeType.
                        return new DownloadState.Completed(
                                FileUtilsKt.getUriForFile(file, fileCacheService.getContext()),
                                mimeType,
                                0L,
                                4,
                                null
                        );
                    })
                    .doOnError(th -> {
                        // doOnError does not consume the error, so the subscriber still receives
                        // it after the partly written file is removed.
                        AppLog.INSTANCE.e(th, "Error downloading file: " + urlPath);

                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    });
        }
    }

    // endregion
}
