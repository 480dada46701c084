package com.welleno.android.core.data.model.entity.folder;

import app.collections.Intrinsics;
import app.util.AttachmentUtilsKt;

public interface Document {
    boolean isImage();

    boolean isPdf();

    String getMimeType();

    String getFileExt();


    /**
     * The static methods here hold the shared bodies of isImage and isPdf, and take the document
     * as an explicit argument.
     */
    final class DefaultImpls {
        static public boolean isImage(Document document) {
            // SVG files are not treated as images
            return ((AttachmentUtilsKt.isImageMimeType(document.getMimeType()) &&
                    !Intrinsics.a(document.getFileExt(), "svg")) || false) ? true :
                    false;
        }

        static public boolean isPdf(Document document) {
            return AttachmentUtilsKt.isPdfMimeType(document.getMimeType());
        }
    }
}
