/*
 * Immutable value that pairs a selected DocumentItem with two flags, download and forward, and is
 * pushed through a relay when a document row is tapped. Equality and hashing use all three fields,
 * so two actions for the same item with the same flags compare equal.
 */
package document;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.DocumentItem;

/**
 * Data Structure to hold document information
 * that has been selected
 */

public final class DocumentAction {
    /**
     * Never null, because the constructor throws on a null document; hashCode relies on this.
     */
    private final DocumentItem document;
    private final boolean download;
    private final boolean forward;

    public DocumentAction(DocumentItem document, boolean download, boolean forward) {
        Intrinsics.checkNotNullParameter(document, "document");
        this.document = document;
        this.download = download;
        this.forward = forward;
    }

    // Bits 2 and 4 of the mask fall back to the default value (false) for download and forward.
    public DocumentAction(DocumentItem document, boolean download, boolean forward, int mask, DefaultConstructorMarker marker) {
        // Example: DocumentListAdapter passes mask 4 with download true, which gives download true
        // and forward false whatever forward value was passed; the marker argument is ignored.
        this(document, (mask & 2) != 0 ? false : download, (mask & 4) != 0 ? false : forward);
    }

    public final DocumentItem getDocument() {
        return this.document;
    }

    public final boolean getDownload() {
        return this.download;
    }

    public final boolean getForward() {
        return this.forward;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DocumentAction)) {
            return false;
        } else {
            DocumentAction action = (DocumentAction) other;
            if (!Intrinsics.areEqual(this.document, action.document)) {
                return false;
            } else if (this.download != action.download) {
                return false;
            } else {
                return this.forward == action.forward;
            }
        }
    }

    @Override
    public int hashCode() {
        // The result is (documentHash * 31 + download) * 31 + forward, with each flag counted as 1
        // or 0; for example, hash 10 with download true and forward false gives (310 + 1) * 31 =
        // 9641.
        int documentHash = this.document.hashCode();
        int downloadValue = this.download ? 1 : 0;
        int forwardBit = 1;
        int hash = downloadValue;
        if (downloadValue != 0) {
            hash = 1;
        }

        hash = (documentHash * 31 + hash) * 31;
        int forwardValue = this.forward ? 1 : 0;
        if (forwardValue == 0) {
            forwardBit = forwardValue;
        }

        return hash + forwardBit;
    }

    @Override
    public String toString() {
        DocumentItem document = this.document;
        boolean download = this.download;
        boolean forward = this.forward;
        StringBuilder builder = new StringBuilder();
        builder.append("DocumentAction(document=");
        builder.append(document);
        builder.append(", download=");
        builder.append(download);
        builder.append(", forward=");
        builder.append(forward);
        builder.append(")");
        return builder.toString();
    }
}
