/*
 * Thin facade over Downloader: the constructor checks its three dependencies and builds one
 * Downloader from them, and download passes each request and callback straight to it. Results and
 * progress reach the caller only through the DownloadCallback.
 */
package app.download;

import androidx.annotation.NonNull;

import com.welleno.android.core.data.model.ui.DownloadRequest;

import imageloader.ImageLoaderProvider;
import app.sync.ConfigManager;
import app.sync.SyncManager;
import kotlin.jvm.internal.Intrinsics;

public final class PictureDownloader {

    @NonNull
    private final Downloader delegate;

    public PictureDownloader(@NonNull final ImageLoaderProvider coilSingleton,
                            @NonNull final SyncManager dataManager,
                            @NonNull final ConfigManager configManager) {
        super();

        Intrinsics.checkNotNullParameter(coilSingleton, "coilSingleton");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(configManager, "configManager");

        // One Downloader per PictureDownloader instance; every download call on this instance goes
        // through it.
        this.delegate = new Downloader(coilSingleton,
                                       dataManager,
                                       configManager
        );
    }

    public void download(@NonNull final DownloadRequest downloadRequest,
                         @NonNull final DownloadCallback callback) {
        // Both arguments are checked before delegating, so a null throws here rather than inside
        // Downloader.
        Intrinsics.checkNotNullParameter(downloadRequest, "downloadRequest");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.delegate.download(downloadRequest,
                               callback
        );
    }

}
