/*
 * Derives a file extension or a MIME type from a file name or URL string.
 */
package app.util;

import android.webkit.MimeTypeMap;

import kotlin.text.StringsKt;

public final class MimeUtilsKt {
    public static final String getFileExtension(String s) {
        // The result is the text after the last dot, so "a.tar.gz" gives "gz", while null input or
        // a string with no dot gives null.
        return s != null && StringsKt.contains(s, ".", false) ? StringsKt.substringAfterLast(s, ".", s) : null;
    }

    public static final String getMimeType(String s) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(s);
        // When no extension is found, the lookup is retried with spaces removed, which covers
        // names like "my file.pdf".
        String fileExtension = extension.length() == 0
                ? MimeTypeMap.getFileExtensionFromUrl(StringsKt.replace(s, " ", "", false))
                : extension;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }
}
