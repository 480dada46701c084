/*
 * Carries the outcome of a document picker: a chosen Uri, a dismissal, or a request to delete. The
 * factory methods each set one flag alone and pass a bit mask, so the other fields fall back to
 * null or false. Equality and hashing compare all three fields, with the Uri compared by value and
 * allowed to be null.
 */
package cropper;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentPickerUriEvent {
    public static final EventFactory FACTORY = new EventFactory(null);
    public static final EventFactory Companion = FACTORY;
    private final Uri uri;
    private final boolean dismissed;
    private final boolean delete;

    public DocumentPickerUriEvent(Uri uri, boolean dismissed, boolean delete) {
        this.uri = uri;
        this.dismissed = dismissed;
        this.delete = delete;
    }

    /**
     * Each set bit in i resets one argument: bit 1 sets the Uri to null, bit 2 sets dismissed to
     * false and bit 4 sets delete to false.
     */
    public DocumentPickerUriEvent(Uri uri, boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : uri, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2);
    }

    public DocumentPickerUriEvent() {
        // Mask 7 resets all three, giving an event with no Uri and both flags false.
        this((Uri) null, false, false, 7, (DefaultConstructorMarker) null);
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final boolean isDeleteRequested() {
        return getDelete();
    }

    public final boolean getDelete() {
        return this.delete;
    }

    /**
     * Returns the same field as getUri.
     */
    public final Uri getSelectedUri() {
        return this.uri;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentPickerUriEvent)) {
            return false;
        }
        DocumentPickerUriEvent documentPickerUriEvent = (DocumentPickerUriEvent) obj;
        // areEqual treats two null Uris as equal.
        if (!Intrinsics.areEqual(this.uri, documentPickerUriEvent.uri)) {
            return false;
        }
        if (this.dismissed != documentPickerUriEvent.dismissed) {
            return false;
        }
        return this.delete == documentPickerUriEvent.delete;
    }

    public int hashCode() {
        Uri uri = this.uri;
        // A null Uri counts as 0, so a dismiss event hashes from its flags alone: (0*31 + 1)*31 +
        // 0 = 31.
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        boolean z = this.dismissed;
        int i = 0;
        if (z) {
            i = 1;
        }
        int i2 = (hashCode + i) * 31;
        boolean z2 = this.delete;
        return i2 + (z2 ? 1 : z2 ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "DocumentPickerUriEvent(uri=" + this.uri + ", dismissed=" + this.dismissed + ", delete=" + this.delete + ")";
    }

    public static final class EventFactory {
        private EventFactory() {
        }

        public final DocumentPickerUriEvent createDelete() {
            // Mask 3 resets the Uri and dismissed, leaving delete true.
            return new DocumentPickerUriEvent(null, false, true, 3, null);
        }

        public final DocumentPickerUriEvent createDismiss() {
            // Mask 5 resets the Uri and delete, leaving dismissed true.
            return new DocumentPickerUriEvent(null, true, false, 5, null);
        }

        public final DocumentPickerUriEvent delete() {
            return createDelete();
        }

        public final DocumentPickerUriEvent dismissed() {
            return createDismiss();
        }

        public EventFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
