/*
 * Starts a file download for a request. download first asks the inherited startDownload for an
 * existing state. Only when that returns null does it clear an empty file at the target path,
 * create the storage directories, schedule a background DownloadJob and answer with a Started
 * state. The id given to the job is the one put in Started, so trackers can match later job events
 * to this request.
 */
package download;

import android.content.Context;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.urls.UrlPatternsKt;
import app.util.FileHelper;
import app.util.FileUtilsKt;

import com.welleno.android.core.data.model.ui.DownloadRequest;
import com.welleno.android.core.data.work.jobs.download.DownloadJob;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;

import java.io.File;
import java.util.Optional;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class DownloadStarter implements FileDownloader {
    private final Context context;
    private final SyncManager dataManager;
    private final ConfigManager configManager;

    public DownloadStarter(Context context, SyncManager dataManager, ConfigManager configManager) {
        this.context = context;
        this.dataManager = dataManager;
        this.configManager = configManager;
    }

    @Override
    public Observable<DownloadState> download(DownloadRequest downloadRequest) {
        String url = downloadRequest.getSanitizedUrl(configManager.getBaseUrl());
        String fileName = downloadRequest.getFileNameWithHash();
        String filePath = FileUtilsKt.buildFilePath(
                context,
                downloadRequest.isPicture(),
                downloadRequest.getHideDownload(),
                fileName
        );
        Observable<DownloadState> fileState = startDownload(
                downloadRequest.isPicture(),
                filePath,
                context,
                downloadRequest.getHideDownload(),
                fileName,
                downloadRequest.getMimeType(),
                downloadRequest.getIgnoreFileCache()
        );

        // A non-null state ends the call here, and no job is scheduled.
        if (fileState != null) {
            return fileState;
        }

        // An empty file left at the target path is deleted before the job is scheduled.
        FileUtilsKt.deleteIfEmpty(new File(filePath), context);

        FileHelper.INSTANCE.createDirectories(
                FileUtilsKt.getStoragePath(
                        context,
                        downloadRequest.isPicture(),
                        downloadRequest.getHideDownload()
                )
        );

        final String requestName = downloadRequest.getFileName();
        // The id comes from the plain file name, not the hashed name used for the path. The int
        // hash is widened to long and may be negative, and a null name gives 0.
        final long id = requestName != null ? requestName.hashCode() : 0;

        dataManager.scheduleWork(
                DownloadJob.FACTORY.create(
                        id,
                        extractFileName(url),
                        filePath,
                        downloadRequest.getMimeType(),
                        downloadRequest.getDownloadWithoutNotification(),
                        downloadRequest.getCookie()
                )
        );

        return Observable.just(new DownloadState.Started(id));
    }

    private String extractFileName(String url) {
        final MatchResult matchResult = UrlPatternsKt.apiPattern(configManager).find(url, 0);

        // With a match, group 2 is returned. If the match has fewer than three groups, getOrNull
        // gives null, Optional.map turns that into an empty Optional, and the whole url is used,
        // as it is when nothing matches.
        return matchResult != null
                ? Optional.ofNullable(matchResult.getGroupValues())
                .map(list -> (String) CollectionsKt.getOrNull(list, 2))
                .orElse(url)
                : url;
    }

    public Observable<DownloadState> startDownload(boolean isPicture, String filePath, Context context,
            boolean hideDownload, String fileName, String mimeType, boolean ignoreFileCache) {
        return FileDownloader.DefaultImpls.startDownload(this, isPicture, filePath, context, hideDownload, fileName,
                mimeType, ignoreFileCache);
    }
}
