/*
 * Navigation action with final fields that describes a file to preview. It holds a source id, an
 * optional title, file name, MIME type and extension, an optional cookie, cache and view-only
 * flags, and a map of tracking properties. The two shorter constructors fill in defaults and
 * delegate to the nine-argument one, which rejects a null sourceId or trackingProps. equals,
 * hashCode and toString each cover all nine fields, so two actions built from equal values are
 * equal and hash alike.
 */
package app.preview;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.collections.MapsKt;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewAction implements NavigationAction {

    /* Identifier of the source */
    private final String sourceId;

    /* Title to (optionally) display */
    private final String title;
    /* File name */
    private final String fileName;
    /* File extension */
    private final String fileExt;

    /**
     * The constructors take mimeType before fileExt, the reverse of the field order here. Both are
     * Strings, so swapped arguments still compile.
     */
    private final String mimeType;

    /* Cookie for loading the file */
    private final String cookie;

    /* Whether to skip the file cache */
    private final boolean ignoreFileCache;

    /* View-only flag */
    private final boolean viewOnly;

    /* Extra tracking properties */
    private final Map<String, String> trackingProps;

    public PreviewAction(String sourceId, String title, String fileName, String mimeType, String fileExt, String cookie,
                         boolean ignoreFileCache, boolean viewOnly, Map<String, String> trackingProps) {
        super();
        // Because these two are checked here, hashCode can call sourceId.hashCode() and
        // trackingProps.hashCode() without null guards.
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
        this.sourceId = sourceId;
        this.title = title;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fileExt = fileExt;
        this.cookie = cookie;
        this.ignoreFileCache = ignoreFileCache;
        this.viewOnly = viewOnly;
        this.trackingProps = trackingProps;
    }

    /** No cookie, cached file allowed, not view-only, no tracking properties. */
    public PreviewAction(String sourceId, String title, String fileName, String mimeType, String fileExt) {
        this(sourceId, title, fileName, mimeType, fileExt, null, false, false, MapsKt.emptyMap());
    }

    /**
     * Each mask bit swaps one argument for a default: 2 title, 4 fileName, 8 mimeType, 16 fileExt
     * and 32 cookie become null. 64 and 128 become false, and 256 swaps trackingProps for
     * MapsKt.emptyMap(). No bit replaces sourceId. For example, mask 6 nulls title and fileName.
     */
    public PreviewAction(String sourceId, String title, String fileName, String mimeType, String fileExt, String cookie, boolean ignoreFileCache, boolean viewOnly, Map trackingProps, int mask, DefaultConstructorMarker marker) {
        // Mask 0 passes every argument through unchanged. A null trackingProps with bit 256 clear
        // still fails the null check in the main constructor.
        this(sourceId, (mask & 2) != 0 ? (String)null : title, (mask & 4) != 0 ? (String)null : fileName, (mask & 8) != 0 ? (String)null : mimeType, (mask & 16) != 0 ? (String)null : fileExt, (mask & 32) != 0 ? (String)null : cookie, (mask & 64) != 0 ? false : ignoreFileCache, (mask & 128) != 0 ? false : viewOnly, (mask & 256) != 0 ? MapsKt.emptyMap() : trackingProps);
    }

    public final String getCookie() {
        return this.cookie;
    }

    public final String getFileExt() {
        return this.fileExt;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final boolean getIgnoreFileCache() {
        return this.ignoreFileCache;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Map<String, String> getTrackingProps() {
        return this.trackingProps;
    }

    public final boolean getViewOnly() {
        return this.viewOnly;
    }

    public boolean equals(Object previewUiModel) {
        if (this == previewUiModel) return true;
        if (!(previewUiModel instanceof PreviewAction)) {
            return false;
        } else {
            PreviewAction changed;
            // The cast is assigned inside the first check, and later branches reuse changed.
            // Fields are compared in the same order that hashCode folds them.
            if (!Intrinsics.areEqual(this.sourceId, (changed = (PreviewAction)previewUiModel).sourceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, changed.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileName, changed.fileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mimeType, changed.mimeType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileExt, changed.fileExt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cookie, changed.cookie)) {
                return false;
            } else if (this.ignoreFileCache != changed.ignoreFileCache) {
                return false;
            } else if (this.viewOnly != changed.viewOnly) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackingProps, changed.trackingProps)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String toString() {
        return "PreviewAction(sourceId=" + this.sourceId + ", title=" + this.title + ", fileName=" + this.fileName + ", mimeType=" + this.mimeType + ", fileExt=" + this.fileExt + ", cookie=" + this.cookie + ", ignoreFileCache=" + this.ignoreFileCache + ", viewOnly=" + this.viewOnly + ", trackingProps=" + this.trackingProps + ")";
    }

    public int hashCode() {
        // Each field's hash is added and the sum is multiplied by 31, so field order matters.
        // Example: with title through cookie null, both flags false and an empty map (hash 0), the
        // result is sourceId.hashCode() times 31 to the eighth power, wrapping on int overflow.
        int result = this.sourceId.hashCode() * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31;
        result = (result + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
        result = (result + (this.fileExt == null ? 0 : this.fileExt.hashCode())) * 31;
        result = (result + (this.cookie == null ? 0 : this.cookie.hashCode())) * 31;
        // A true flag adds 1 before the multiply, and false adds 0.
        result = (result + (this.ignoreFileCache ? 1 : 0)) * 31;
        result = (result + (this.viewOnly ? 1 : 0)) * 31;
        return result + this.trackingProps.hashCode();
    }
}
