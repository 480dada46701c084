/*
 * Immutable result for one uploaded item: its UploadProgress, FeedPreviewAttachment, event id,
 * UploadItemEntity and total size as a long. The constructor rejects null for all four references.
 * That lets hashCode call them without null guards, and lets equals compare every field.
 */
package upload;

import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment;

import kotlin.jvm.internal.Intrinsics;

import upload.UploadItemEntity;

import upload2.UploadProgress;

public final class UploadResponse {

    private final String eventId;
    private final FeedPreviewAttachment previewAttachment;
    private final UploadItemEntity uploadItem;
    private final UploadProgress uploadProgress;
    /**
     * A long, so unlike the int byte counts in UploadNotification it can hold sizes above
     * 2,147,483,647.
     */
    private final long totalSize;

    /**
     * Parameter order differs from field declaration order. toString, hashCode and equals all
     * follow this parameter order.
     */
    public UploadResponse(UploadProgress uploadProgress, FeedPreviewAttachment previewAttachment, String eventId, UploadItemEntity uploadItem, long totalSize) {
        Intrinsics.checkNotNullParameter(uploadProgress, "uploadProgress");
        Intrinsics.checkNotNullParameter(previewAttachment, "previewAttachment");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(uploadItem, "uploadItem");
        this.uploadProgress = uploadProgress;
        this.previewAttachment = previewAttachment;
        this.eventId = eventId;
        this.uploadItem = uploadItem;
        this.totalSize = totalSize;
    }


    public final String getEventId() {
        return this.eventId;
    }

    public final FeedPreviewAttachment getPreviewAttachment() {
        return this.previewAttachment;
    }

    public final UploadItemEntity getUploadItem() {
        return this.uploadItem;
    }

    public final UploadProgress getUploadProgress() {
        return this.uploadProgress;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public String toString() {
        UploadProgress uploadProgress = this.uploadProgress;
        FeedPreviewAttachment previewAttachment = this.previewAttachment;
        String eventId = this.eventId;
        UploadItemEntity uploadItem = this.uploadItem;
        long totalSize = this.totalSize;
        return "UploadResponse(uploadProgress=" + uploadProgress + ", previewAttachment=" + previewAttachment + ", eventId=" + eventId + ", uploadItem=" + uploadItem + ", totalSize=" + totalSize + ")";
    }

    public int hashCode() {
        // Multiplies by 31 between fields in constructor order, with Long.hashCode folding the
        // 64-bit size into an int. No null checks are needed because the constructor guarantees
        // non-null references.
        return (((((((this.uploadProgress.hashCode() * 31) + this.previewAttachment.hashCode()) * 31) + this.eventId.hashCode()) * 31) + this.uploadItem.hashCode()) * 31) + Long.hashCode(this.totalSize);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadResponse)) {
            return false;
        }
        UploadResponse uploadResponse = (UploadResponse) other;
        // The four objects are compared with their own equals, and totalSize with ==. All five
        // must match.
        return Intrinsics.areEqual(this.uploadProgress, uploadResponse.uploadProgress) && Intrinsics.areEqual(this.previewAttachment, uploadResponse.previewAttachment) && Intrinsics.areEqual(this.eventId, uploadResponse.eventId) && Intrinsics.areEqual(this.uploadItem, uploadResponse.uploadItem) && this.totalSize == uploadResponse.totalSize;
    }
}
