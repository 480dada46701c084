/*
 * Decides a document's origin by an exact comparison of its documentSource with "BLINK";
 * isExternal is simply the negation of isBlink.
 */
package com.welleno.android.core.data.model.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shared bodies of the default methods of DocumentSource.
 */
public final class DocumentSourceDefaults {
    private DocumentSourceDefaults() {
    }

        public static boolean isExternal(DocumentSource documentSource) {
            return !documentSource.isBlink();
        }

        public static boolean isBlink(DocumentSource documentSource) {
            // The comparison is case-sensitive, and a null source is not BLINK, so it counts as
            // external.
            return Intrinsics.areEqual("BLINK", documentSource.getDocumentSource());
        }
}
