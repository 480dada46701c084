package app.download2;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.PermissionRequester;

import app.util.FileHelper;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.systemui.ContextHost;

import app.di.providers.HasSession;

public interface AttachmentOpener extends PermissionRequester, ContextHost, HasSession {

    final class AttachmentOpenerDefaults {
        public static void showSnackbar(AttachmentOpener attachmentOpener, View view, int i) {
            Intrinsics.checkNotNullParameter(view, "container");
            // i is a string resource id; -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(view, i, -1).show();
        }

        public static void openDownloadedAttachment$default(AttachmentOpener attachmentOpener, Uri uri, String str, String str2, int i, Object obj) {
            // A non-null last argument marks a super call, which cannot take default arguments.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openDownloadedAttachment");
            }
            // Bit 4 stands for the third argument, so mask 4 calls openDownloadedAttachment(uri,
            // str, null).
            if ((i & 4) != 0) {
                str2 = null;
            }
            attachmentOpener.openDownloadedAttachment(uri, str, str2);
        }

        public static void openFile(AttachmentOpener attachmentOpener, Uri uri, String str) {
            // A null URI returns without opening anything or reporting an error.
            if (uri != null) {
                String scheme = uri.getScheme();
                // 3143036 is the hash code of "file"
                if (scheme != null && scheme.hashCode() == 3143036 && scheme.equals("file")) {
                    File file = new File(uri.getPath());
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for that authority.
                    Uri uri2 = FileProvider.getUriForFile(attachmentOpener.getContext(), "com.example.android.client.provider", file);
                    FileHelper fileHelper = FileHelper.INSTANCE;
                    Context context = attachmentOpener.getContext();
                    Intrinsics.checkNotNullExpressionValue(uri2, "fileUri");
                    // Opened by its mime type alone.
                    FileHelper.openAttachment(context, uri2, str);
                    return;
                }
                FileHelper.openAttachment(attachmentOpener.getContext(), uri, str);
            }
        }

        /**
         * Opens the file with the app that views its type (file URIs go through the FileProvider
         * first, as in openFile). The file name is not needed to open it.
         */
        public static void openAttachment(AttachmentOpener attachmentOpener, Uri uri, String mimeType, String fileName) {
            openFile(attachmentOpener, uri, mimeType);
        }

        /** Bit 4 means the file name was left out. */
        public static void openAttachment$default(AttachmentOpener attachmentOpener, Uri uri, String mimeType, String fileName, int mask, Object obj) {
            // Mask 4 gives a null file name, which openAttachment drops anyway.
            openAttachment(attachmentOpener, uri, mimeType, (mask & 4) != 0 ? null : fileName);
        }

        /**
         * Uses the same URI handling as openFile, but ends in FileHelper.shareFile and also passes
         * str2.
         */
        public static void openDownloadedAttachment(AttachmentOpener attachmentOpener, Uri uri, String str, String str2) {
            if (uri != null) {
                String scheme = uri.getScheme();
                // 3143036 is the hash code of "file"
                if (scheme != null && scheme.hashCode() == 3143036 && scheme.equals("file")) {
                    File file = new File(uri.getPath());
                    Uri uri2 = FileProvider.getUriForFile(attachmentOpener.getContext(), "com.example.android.client.provider", file);
                    Context context = attachmentOpener.getContext();
                    Intrinsics.checkNotNullExpressionValue(uri2, "fileUri");
                    // Shared with the given mime type and file name.
                    FileHelper.INSTANCE.shareFile(context, uri2, str, str2);
                    return;
                }
                // Non-file schemes are shared as given.
                FileHelper.INSTANCE.shareFile(attachmentOpener.getContext(), uri, str, str2);
            }
        }
    }

    void openDownloadedAttachment(Uri uri, String str, String str2);

    Context getContext();
}
