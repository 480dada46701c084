package com.welleno.android.core.data.model.entity.folder;

import kotlin.jvm.internal.Intrinsics;
import app.util.AttachmentUtilsKt;

/**
 * The shared bodies of the default methods of Document.
 */
public final class DocumentDefaults {
    private DocumentDefaults() {
    }

        static public boolean isImage(Document document) {
            // SVG files are not treated as images
            return ((AttachmentUtilsKt.isImageMimeType(document.getMimeType()) &&
                    !Intrinsics.areEqual(document.getFileExt(), "svg")) || false) ? true :
                    false;
        }

        static public boolean isPdf(Document document) {
            return AttachmentUtilsKt.isPdfMimeType(document.getMimeType());
        }
}
