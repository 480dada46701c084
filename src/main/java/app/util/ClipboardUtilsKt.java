/*
 * Puts text or URIs on the system clipboard. Each copy method fetches the manager through
 * getClipboardManager and does nothing when that returns null, so a missing clipboard service
 * fails silently.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardUtilsKt {
    public static final void copySpanned(Context context, Spanned spanned) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The Spanned is stored as the clip item's CharSequence under a fixed label.
        ClipData newPlainText = ClipData.newPlainText("Quillby copied text", spanned);
        ClipboardManager clipboardManager = getClipboardManager(context);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
    }

    public static final void copyText(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        ClipData newPlainText = ClipData.newPlainText("Quillby copied text", text);
        ClipboardManager clipboardManager = getClipboardManager(context);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
    }

    /**
     * ClipData.newUri uses the content resolver to fill in the clip description's MIME types for
     * the URI.
     */
    public static final void copyUri(Context context, String label, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ClipboardManager clipboardManager = getClipboardManager(context);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newUri(context.getContentResolver(), label, uri));
        }
    }

    /**
     * Returns null whenever the system service is absent or is not a ClipboardManager, so callers
     * must check for null.
     */
    public static final ClipboardManager getClipboardManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (systemService instanceof ClipboardManager) {
            return (ClipboardManager) systemService;
        }
        return null;
    }
}
