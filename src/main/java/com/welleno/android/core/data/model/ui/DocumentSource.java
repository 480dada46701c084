package com.welleno.android.core.data.model.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks a model that records where a document comes from and whether that source is internal
 * ("BLINK") or external.
 */
public interface DocumentSource {
    String getDocumentSource();

    String getDocumentSourceName();

    boolean isBlink();

    boolean isExternal();

    void setDocumentSource(String str);

    void setDocumentSourceName(String str);

    // Default implementations of the interface methods.
    public static final class DefaultImpls {
        public static boolean isExternal(DocumentSource documentSource) {
            return !documentSource.isBlink();
        }

        public static boolean isBlink(DocumentSource documentSource) {
            // The match is exact and case-sensitive. A null source is not "BLINK", so it counts as
            // external.
            return Intrinsics.areEqual("BLINK", documentSource.getDocumentSource());
        }
    }
}
