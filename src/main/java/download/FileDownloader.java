/*
 * Declares a downloader that streams DownloadState for a DownloadRequest, plus a default shortcut
 * that reuses a file already on disk. The shortcut returns either a single Completed state with a
 * Uri from getUriForPath and a MIME type, or null. When it returns null, the caller must run the
 * real download.
 */
package download;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.util.FileHelper;
import app.util.FileUtilsKt;
import app.util.MimeUtilsKt;

import com.welleno.android.core.data.model.ui.DownloadRequest;

import io.reactivex.Observable;

import java.io.File;

public interface FileDownloader {
    Observable<DownloadState> download(DownloadRequest request);

    /** A Completed state for a file already on disk, or null when it has to be downloaded. */
    default Observable<DownloadState> enqueueLegacy(boolean isPicture, String filePath, Context context,
            boolean hideDownload, String fileName, String mimeType, boolean ignoreFileCache) {
        // Arguments pass by position: isPicture lands in startDownload's boolean fileName,
        // hideDownload in compressSubdirs, fileName in normalisedFileName, mimeType in fileType,
        // and ignoreFileCache in preserveSourceFileName.
        return DefaultImpls.startDownload(this, isPicture, filePath, context, hideDownload, fileName, mimeType,
                ignoreFileCache);
    }

    final class DefaultImpls {
        private static Observable<DownloadState> createFileDownload(
                FileDownloader fileDownloader,
                Context context,
                boolean fileName,
                boolean compressSubdirs,
                String subdirs,
                String fileType
        ) {
            // The Uri is built from the path that buildFilePath derives from these arguments, not
            // from the filePath that startDownload checked.
            File file = new File(FileUtilsKt.buildFilePath(context, fileName, compressSubdirs, subdirs));
            // A null fileType falls back to a type derived from the file's absolute path.
            String mimeType = fileType == null ? MimeUtilsKt.getMimeType(file.getAbsolutePath()) : fileType;
            Uri fileUri = FileUtilsKt.getUriForPath(file.getAbsolutePath(), context);
            // Observable.just emits this one state and then completes.
            return Observable.just(new DownloadState.Completed(fileUri, mimeType, 0L, 4, null));
        }

        public static Observable<DownloadState> startDownload(
                FileDownloader fileDownloader,
                boolean fileName,
                String filePath,
                Context context,
                boolean compressSubdirs,
                String normalisedFileName,
                String fileType,
                boolean preserveSourceFileName
        ) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(normalisedFileName, "normalisedFileName");
            // A true flag skips the disk check entirely and returns null, which forces a download.
            if (preserveSourceFileName) {
                return null;
            }
            FileHelper fileHelper = FileHelper.INSTANCE;
            // Only an already present local file is served directly; otherwise the caller downloads it.
            return fileHelper.fileExists(filePath) && !fileHelper.isFileEmpty(filePath, context)
                    ? createFileDownload(fileDownloader, context, fileName, compressSubdirs, normalisedFileName, fileType)
                    : null;
        }
    }
}
