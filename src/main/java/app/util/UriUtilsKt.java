/*
 * Reads file metadata for a URI through a ContentResolver and turns URIs or files into path
 * strings. getFileName and getFileSize query the resolver and always close the cursor through
 * closeFinally, falling back to the last path segment or -1. getMimeType computes a fallback type
 * from MimeUtilsKt first. It then tries the resolver's type, then a mime_type column, and only
 * then the fallback.
 */
package app.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.error.UploadException;
import kotlin.io.CloseableKt;
import logging.LogWriter;
import logging.Logger;

import java.io.File;
import java.util.Locale;

public final class UriUtilsKt {
    public static final String getFileName(Uri uri, ContentResolver contentResolver) {
        String fileName;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        if (contentResolver == null) {
            Logger.AppLog.warn("Null content resolver passed to Uri.getFileName()");
            // A null resolver gives an empty string, not the last path segment.
            return "";
        }
        Cursor query;
        try {
            // A null cursor later makes fileName null, so the last path segment is returned.
            query = contentResolver.query(uri, null, null, null, null);
        } catch (IllegalArgumentException e) {
            // A provider that rejects the query leaves the last-segment fallback.
            Logger.AppLog.error(e, "Unable to query for fileName. Location: " + uri);
            query = null;
        }
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            lastPathSegment = "Unknown File";
        }
        if (query != null) {
            Throwable cause = null;
            try {
                if (query.moveToFirst()) {
                    // A null display name in the row is replaced by the last path segment at the
                    // return.
                    fileName = query.getString(query.getColumnIndexOrThrow("_display_name"));
                } else {
                    fileName = lastPathSegment;
                }
            } catch (IllegalArgumentException e) {
                Logger.AppLog.error(e, "Column DISPLAY_NAME did not exist.");
                fileName = lastPathSegment;
            } catch (IllegalStateException e) {
                Logger.AppLog.error(e, "Error obtaining fileName from cursor. Location: " + uri);
                fileName = lastPathSegment;
            } catch (Throwable t) {
                cause = t;
                throw t;
            } finally {
                // Closes the cursor on every path and, when rethrowing, attaches any close failure
                // to the original throwable.
                CloseableKt.closeFinally(query, cause);
            }
        } else {
            fileName = null;
        }
        return fileName == null ? lastPathSegment : fileName;
    }

    public static final long getFileSize(Uri uri, ContentResolver contentResolver) {
        long size;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        if (Intrinsics.areEqual("file", uri.getScheme())) {
            try {
                // A "file" URI reads the length straight from disk. A missing file gives 0. A null
                // path makes the File constructor throw, which is logged before falling through to
                // the resolver query.
                return new File(uri.getPath()).length();
            } catch (NullPointerException e) {
                Logger.AppLog.error(e, "Error obtaining fileSizeBytes from cursor. Location: " + uri);
            }
        }
        String[] projection = {"_size"};
        Cursor query;
        try {
            // A null resolver or a rejected query gives -1.
            query = contentResolver != null ? contentResolver.query(uri, projection, null, null, null) : null;
        } catch (IllegalArgumentException e) {
            Logger.AppLog.error(e, "Unable to query for fileSizeBytes. Location: " + uri);
            query = null;
        }
        if (query == null) {
            return -1L;
        }
        Throwable cause = null;
        try {
            try {
                if (query.moveToFirst()) {
                    // Column 0 is "_size", the only column in the projection.
                    size = query.getLong(0);
                    return size;
                }
            } catch (IllegalStateException e) {
                Logger.AppLog.error(e, "Error obtaining fileSizeBytes from cursor. Location: " + uri);
            }
            // An empty cursor or a cursor error also gives -1.
            size = -1;
            return size;
        } catch (Throwable t) {
            cause = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(query, cause);
        }
    }

    public static final String getMimeType(Uri uri, ContentResolver contentResolver) {
        String type;
        String string;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "this.toString()");
        // The fallback chain is built before any resolver query, and getFileName queries the
        // resolver each time.
        String mimeType = MimeUtilsKt.getMimeType(uriString);
        String fileNameMimeType = MimeUtilsKt.getMimeType(getFileName(uri, contentResolver));
        if (mimeType != null) {
            Logger.AppLog.info("Fallback is fallbackThis");
        } else if (fileNameMimeType != null) {
            Logger.AppLog.info("Fallback is fallbackFileName");
            mimeType = fileNameMimeType;
        } else {
            Logger.AppLog.info("Fallback is fallbackStar");
            mimeType = "*/*";
        }
        try {
            // The resolver's own type wins when it is non-null.
            type = contentResolver != null ? contentResolver.getType(uri) : null;
            if (type != null) {
                Logger.AppLog.info("Did return contentResolverType");
                return type;
            }
            Cursor query = contentResolver != null ? contentResolver.query(uri, new String[]{"mime_type"}, null, null, null) : null;
            if (query != null) {
                Throwable cause = null;
                try {
                    // Next comes the first row's mime_type column, when the cursor has a row and
                    // at least one column.
                    string = query.moveToFirst() && query.getColumnCount() > 0 ? query.getString(0) : null;
                } catch (IllegalStateException e) {
                    Logger.AppLog.error(e, "Error obtaining mimeType from cursor. Location: " + uri);
                    string = null;
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(query, cause);
                }
            } else {
                string = null;
            }
            if (string != null) {
                Logger.AppLog.info("Did return mediaStoreType");
                return string;
            }
            Logger.AppLog.info("Did return fallback");
            // The normal fallback is returned exactly as computed, without changing case.
            return mimeType;
        } catch (IllegalArgumentException e) {
            LogWriter logger = Logger.AppLog;
            logger.report(new UploadException("Unable to query for mimeType: " + uri, e));
            logger.info("Did return fallback");
            String lowerCase = mimeType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // After a query error the fallback is reported and returned in lowercase, using the
            // ROOT locale.
            return lowerCase;
        } catch (UnsupportedOperationException e) {
            LogWriter logger = Logger.AppLog;
            logger.report(new UploadException("Unable to query for mimeType: " + uri, e));
            logger.info("Did return fallback");
            String lowerCase = mimeType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return lowerCase;
        }
    }

    public static final String getUriPath(Uri uri) {
        String path;
        // A null URI or null path gives an empty string.
        return (uri == null || (path = uri.getPath()) == null) ? "" : path;
    }

    public static final String getFilePath(File file) {
        String path = file != null ? file.getPath() : null;
        // A null file gives an empty string.
        return path == null ? "" : path;
    }
}
