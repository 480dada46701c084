package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.MimeTypeFilter;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.List;

public final class AttachmentUtilsKt {
    /**
     * Builds a new array on each call, so a caller can change the result without affecting later
     * calls.
     */
    public static final String[] getImageMimeTypes() {
        return new String[]{"image/apng", "image/bmp", "image/gif", "image/x-icon", "image/jpeg", "image/png", "image/webp"};
    }

    public static final String[] getPreviewMimeTypes() {
        // Image types come first and video types follow, in the order of the two source arrays.
        return (String[]) ArraysKt.plus(getImageMimeTypes(), getVideoMimeTypes());
    }

    public static final String[] getVideoMimeTypes() {
        return new String[]{"video/*", "image/mp4", "image/quicktime", "image/webm"};
    }

    public static final boolean isImageMimeType(String mimeType) {
        return MimeTypeFilter.matches(mimeType, "image/*");
    }

    /**
     * Returns null rather than false for a null name. The suffix check ignores case, so
     * "Report.PDF" gives true.
     */
    public static final Boolean isPdfFileName(String fileName) {
        if (fileName != null) {
            return Boolean.valueOf(StringsKt.endsWith(fileName, ".pdf", true));
        }
        return null;
    }

    public static final boolean isPdfMimeType(String mimeType) {
        // The wildcard top-level type accepts any type whose subtype is pdf, for example
        // application/pdf.
        return MimeTypeFilter.matches(mimeType, "*/pdf");
    }

    public static final boolean isSpreadsheetMimeType(String mimeType) {
        // Only these two exact spreadsheet types match; other spreadsheet formats give false.
        return MimeTypeFilter.matches(mimeType, "application/vnd.ms-excel") || MimeTypeFilter.matches(mimeType, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    }

    public static final boolean isVideoMimeType(String mimeType) {
        return MimeTypeFilter.matches(mimeType, "video/*");
    }

    public static final Pair<String, Intent> resolveViewIntent(Uri attachmentUri, String extension) {
        Intrinsics.checkNotNullParameter(attachmentUri, "attachmentUri");
        if (extension == null) {
            String lastPathSegment = attachmentUri.getLastPathSegment();
            List<String> split = lastPathSegment != null ? StringsKt.split(lastPathSegment, new String[]{"."}, false, 0) : null;
            extension = split != null ? (String) CollectionsKt.last((List) split) : null;
            if (extension == null) {
                extension = "*/*";
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Starts in a new task and grants the receiving app read access to the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String mimeTypeFromExtension;
        Pair<String, Intent> pair = (Intrinsics.areEqual("doc", extension) || Intrinsics.areEqual("docx", extension) || Intrinsics.areEqual("rtf", extension)) ? new Pair<>("application/msword", intent.setData(Uri.parse("market://details?id=com.google.android.apps.docs.editors.docs"))) : Intrinsics.areEqual("txt", extension) ? new Pair<>("text/plain", intent.setData(Uri.parse("market://details?id=com.android.chrome"))) : Intrinsics.areEqual("pdf", extension) ? new Pair<>("application/pdf", intent.setData(Uri.parse("market://details?id=com.google.android.apps.pdfviewer"))) : (Intrinsics.areEqual("ppt", extension) || Intrinsics.areEqual("pptx", extension)) ? new Pair<>("application/vnd.ms-powerpoint", intent.setData(Uri.parse("market://details?id=com.google.android.apps.docs.editors.slides"))) : (Intrinsics.areEqual("xls", extension) || Intrinsics.areEqual("xlsx", extension)) ? new Pair<>("application/vnd.ms-excel", intent.setData(Uri.parse("market://details?id=com.google.android.apps.docs.editors.sheets"))) : (Intrinsics.areEqual("zip", extension) || Intrinsics.areEqual("rar", extension)) ? new Pair<>("application/zip", intent.setData(Uri.parse("market://details?id=com.google.android.apps.nbu.files"))) : (Intrinsics.areEqual("wav", extension) || Intrinsics.areEqual("mp3", extension)) ? new Pair<>("audio/x-wav", intent.setData(Uri.parse("market://details?id=com.google.android.apps.nbu.files"))) : Intrinsics.areEqual("gif", extension) ? new Pair<>("image/gif", intent.setData(Uri.parse("market://details?id=com.google.android.apps.photos"))) : (Intrinsics.areEqual("jpg", extension) || Intrinsics.areEqual("jpeg", extension) || Intrinsics.areEqual("png", extension)) ? new Pair<>("image/jpeg", intent.setData(Uri.parse("market://details?id=com.google.android.apps.photos"))) : (Intrinsics.areEqual("3gp", extension) || Intrinsics.areEqual("mpg", extension) || Intrinsics.areEqual("mpeg", extension) || Intrinsics.areEqual("mpe", extension) || Intrinsics.areEqual("mp4", extension) || Intrinsics.areEqual("avi", extension)) ? new Pair<>("video/*", intent.setData(Uri.parse("market://details?id=com.google.android.apps.photos"))) : new Pair<>((mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)) == null ? "*/*" : mimeTypeFromExtension, intent.setDataAndType(attachmentUri, "*/*"));
        if (Intrinsics.areEqual(pair.getFirst(), "*/*")) {
            String uri = attachmentUri.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "attachmentUri.toString()");
            String picturesDirectory = Environment.DIRECTORY_PICTURES;
            Intrinsics.checkNotNullExpressionValue(picturesDirectory, "DIRECTORY_PICTURES");
            if (StringsKt.contains(uri, picturesDirectory, false)) {
                pair = new Pair<>("image/*", pair.getSecond());
            }
        }
        return pair;
    }
}
