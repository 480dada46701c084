/*
 * Turns a file extension into a drawable resource id. The extension is lower-cased and mapped to
 * an icon name, which is then looked up as a drawable named ic_<name> in the app's package.
 */
package app.util;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileIconKt {
    public static final int fileIconResource(Context context, String extension) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String iconName = resolveFileIconName(extension);
        int identifier = context.getResources().getIdentifier("ic_" + iconName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so unknown names fall back to
        // IconResources.iconId.
        return identifier == 0 ? IconResources.iconId : identifier;
    }

    private static final String resolveFileIconName(String extension) {
        String lowerCase;
        if (extension == null) {
            // A null extension stays null through every check and is returned as the name, so the
            // lookup is for "ic_null".
            lowerCase = null;
        } else {
            // Lower-casing first makes matching case-insensitive: "PDF" becomes "pdf" and resolves
            // to ic_pdf, while "zip" passes through and resolves to ic_zip if such a drawable
            // exists.
            lowerCase = extension.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        }
        // The checks run in order and the first hit wins, but no extension appears in two lists,
        // so the order doesn't change the outcome.
        if (CollectionsKt.contains(CollectionsKt.listOf("mp4", "mov", "mpv", "3gp"), lowerCase)) {
            return "video_filetype";
        }
        if (CollectionsKt.contains(CollectionsKt.listOf("doc", "docx"), lowerCase)) {
            return "doc";
        }
        if (Intrinsics.areEqual("pdf", lowerCase)) {
            return "pdf";
        }
        if (Intrinsics.areEqual("txt", lowerCase)) {
            return "txt";
        }
        if (CollectionsKt.contains(CollectionsKt.listOf("xls", "xlsx"), lowerCase)) {
            return "xls";
        }
        if (CollectionsKt.contains(CollectionsKt.listOf("pptx", "ppt"), lowerCase)) {
            return "ppt";
        }
        if (Intrinsics.areEqual("folder", lowerCase)) {
            return "folder";
        }
        // Any other extension is used as the icon name itself.
        return CollectionsKt.contains(CollectionsKt.listOf("jpg", "png", "jpeg"), lowerCase) ? "image" : lowerCase;
    }
}
