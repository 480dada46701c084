/*
 * Pulls the content of a blob: URL out of the page and saves it to a file. buildDownloadScript
 * returns a javascript: snippet for the WebView to run. The snippet fetches the blob with
 * XMLHttpRequest, reads it as a data URL and passes it back through processBase64Data, or calls
 * errorDownloadingBase64Data on a request error. For those calls to arrive, the object has to be
 * registered as a JavaScript interface named BlobDownloader. processBase64Data decodes the payload
 * into a file and reports it as a PreviewAction through onDownloadComplete, and a payload it
 * cannot use goes to onDownloadError.
 */
package app.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import app.preview.PreviewAction;
import app.util.FileUtilsKt;
import app.util.TextUtilsKt;
import kotlin.Unit;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class BlobDownloader {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Receives the saved file wrapped in a PreviewAction.
     */
    private final Function1<PreviewAction, Unit> onDownloadComplete;
    /**
     * Called for a request error in the page or for a data URL the regex cannot read.
     */
    private final Function0<Unit> onDownloadError;

    public BlobDownloader(Context context, Function1<? super PreviewAction, Unit> onDownloadComplete, Function0<Unit> onDownloadError) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDownloadComplete, "onDownloadComplete");
        Intrinsics.checkNotNullParameter(onDownloadError, "onDownloadError");
        this.context = context;
        this.onDownloadComplete = (Function1<PreviewAction, Unit>) onDownloadComplete;
        this.onDownloadError = onDownloadError;
    }

    /**
     * The name passed back to processBase64Data is the blob URL's last path segment, not the full
     * URL.
     */
    public final String buildDownloadScript(String blobUrl, String mimeType) {
        Intrinsics.checkNotNullParameter(blobUrl, "blobUrl");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Timber.d("Downloading " + blobUrl + " ...");
        // trimIndent strips the common leading indentation and the blank first and last lines,
        // leaving a runnable javascript: URL.
        return StringsKt.trimIndent("\n            javascript: (() => {\n                function getBase64StringFromBlobUrl() {\n                    const xhr = new XMLHttpRequest();\n                    xhr.open('GET', '" + blobUrl + "', true);\n                    xhr.setRequestHeader('Content-type', '" + mimeType + "');\n                    xhr.responseType = 'blob';\n                    xhr.onload = () => {\n                        if (xhr.status === 200) {\n                            const blobResponse = xhr.response;\n                            const fileReaderInstance = new FileReader();\n                            fileReaderInstance.readAsDataURL(blobResponse);\n                            fileReaderInstance.onloadend = () => {\n                                console.log('Downloaded' + ' ' + '" + blobUrl + "' + ' ' + 'successfully!');\n                                const base64data = fileReaderInstance.result;\n                                BlobDownloader.processBase64Data('" + TextUtilsKt.lastPathSegment(blobUrl) + "', base64data);\n                            };\n                        }\n                    };\n                    xhr.onerror = () => {\n                        console.log('error');\n                        BlobDownloader.errorDownloadingBase64Data()\n                    };\n                    xhr.send();\n                }\n                getBase64StringFromBlobUrl();\n            }) ();\n        ");
    }

    @JavascriptInterface
    public final void processBase64Data(String fileName, String base64Data) throws IOException {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(base64Data, "base64Data");
        Timber.d("Saving " + fileName + " ...");
        // Group 1 is the mime type, group 2 the base64 payload
        MatchResult matchResult = new Regex("data:(\\S+/\\S+);base64,(\\S+)").find(base64Data, 0);
        List<String> groupValues;
        String mimeType;
        // A string that is not a base64 data URL leaves the mime type null and, further down, the
        // payload empty, which routes it to onDownloadError.
        if (matchResult != null && (groupValues = matchResult.getGroupValues()) != null) {
            mimeType = groupValues.get(1);
        } else {
            mimeType = null;
        }
        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // The stored name puts a hash of "name.ext" before the base name. Example: "a/report" with
        // extension "pdf" becomes "<hash>-report.pdf", so paths that differ only in their
        // directories get different files unless the hashes collide.
        String str = Math.abs((fileName + "." + extensionFromMimeType).hashCode()) + "-" + fileNameWithoutDirectories(fileName) + "." + extensionFromMimeType;
        // The display name keeps the full name, directories included, and is passed twice to
        // PreviewAction.
        String str2 = fileName + "." + extensionFromMimeType;
        String base64 = null;
        if (matchResult != null) {
            List<String> groupValues2 = matchResult.getGroupValues();
            if (groupValues2 != null) {
                base64 = groupValues2.get(2);
            }
        }
        String valueOf = base64 != null ? base64 : "";
        // Nothing is written unless the data URL carried a payload.
        if (str2.length() > 0 && valueOf.length() > 0) {
            this.onDownloadComplete.invoke(new PreviewAction(FileUtilsKt.decodeBase64ToFile(this.context, valueOf, str), str2, str2, mimeType, extensionFromMimeType, null, false, false, null, 480, null));
            return;
        }
        this.onDownloadError.invoke();
    }

    @JavascriptInterface
    public final void errorDownloadingBase64Data() {
        this.onDownloadError.invoke();
    }

    /**
     * Cuts at the last '/' or '\'. With neither present, lastIndexOf gives -1 and substring(0)
     * returns the whole name, so "x/y\z.txt" gives "z.txt" and "z.txt" stays "z.txt".
     */
    private static String fileNameWithoutDirectories(String name) {
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(separator + 1);
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
