package app.download2;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.PermissionRequester;

import app.util.FileHelper;

import java.io.File;

import app.collections.Intrinsics;

import app.systemui.ContextHost;

import app.di.providers.HasSession;

public interface AttachmentOpener extends PermissionRequester, ContextHost, HasSession {

    final class DefaultImpls {
        public static void showSnackbar(AttachmentOpener attachmentOpener, View view, int i) {
            Intrinsics.checkNotNullParameter(view, "container");
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(view, i, -1).show();
        }

        public static void openDownloadedAttachment$default(AttachmentOpener attachmentOpener, Uri uri, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openDownloadedAttachment");
            }
            // Bit 4 means the third argument was left out, so it defaults to null.
            if ((i & 4) != 0) {
                str2 = null;
            }
            attachmentOpener.openDownloadedAttachment(uri, str, str2);
        }

        public static void openFile(AttachmentOpener attachmentOpener, Uri uri, String str) {
            // A null uri does nothing.
            if (uri != null) {
                String scheme = uri.getScheme();
                // 3143036 is the hash code of "file"
                if (scheme != null && scheme.hashCode() == 3143036 && scheme.equals("file")) {
                    // File URIs are turned into content URIs, since raw file URIs cannot be handed
                    // to other apps on newer Android versions.
                    File file = new File(uri.getPath());
                    // The authority must match a declared FileProvider, and the file must lie in
                    // its configured paths, or getUriForFile throws IllegalArgumentException.
                    Uri uri2 = FileProvider.getUriForFile(attachmentOpener.getContext(), "com.example.android.client.provider", file);
                    FileHelper fileHelper = FileHelper.INSTANCE;
                    Context context2 = attachmentOpener.getContext();
                    Intrinsics.checkNotNullExpressionValue(uri2, "fileUri");
                    // Mask 8 makes FileHelper use its own default for the argument passed as null.
                    FileHelper.openFile$default(fileHelper, context2, uri2, str, null, 8, null);
                    return;
                }
                // Other schemes, such as content, are passed through unchanged.
                FileHelper.openFile$default(FileHelper.INSTANCE, attachmentOpener.getContext(), uri, str, null, 8, null);
            }
        }

        public static void openDownloadedAttachment(AttachmentOpener attachmentOpener, Uri uri, String str, String str2) {
            if (uri != null) {
                String scheme = uri.getScheme();
                // 3143036 is the hash code of "file"
                if (scheme != null && scheme.hashCode() == 3143036 && scheme.equals("file")) {
                    // Same file-to-content conversion as openFile, but the result is shared rather
                    // than opened.
                    File file = new File(uri.getPath());
                    Uri uri2 = FileProvider.getUriForFile(attachmentOpener.getContext(), "com.example.android.client.provider", file);
                    Context context2 = attachmentOpener.getContext();
                    Intrinsics.checkNotNullExpressionValue(uri2, "fileUri");
                    // Mask 4 makes shareFile use its default for the third argument.
                    FileHelper.shareFile$default(context2, uri2, null, 4, null);
                    return;
                }
                FileHelper.shareFile$default(attachmentOpener.getContext(), uri, null, 4, null);
            }
        }
    }

    void openDownloadedAttachment(Uri uri, String str, String str2);
}
