/*
 * Immutable record of upload progress for one event: an int title, attachments uploaded out of a
 * total, and bytes sent out of a total. Every instance also carries the constant source "android"
 * and type "upload". equals, hashCode and toString use only the six constructor values.
 */
package upload;

import kotlin.jvm.internal.Intrinsics;

public final class UploadNotification {

    private final int currentBytes;
    private final String eventId;
    /**
     * Fixed for every instance, so it is left out of equals and hashCode without changing their
     * result.
     */
    private final String source = "android";
    private final int title;
    private final int totalAttachments;
    /**
     * Byte counts are ints, so each holds at most 2,147,483,647.
     */
    private final int totalBytes;
    private final String type = "upload";
    private final int uploadedAttachments;

    /**
     * Only eventId is null-checked. The four counts are stored without range or ordering checks.
     */
    public UploadNotification(int title, String eventId, int uploadedAttachments, int totalAttachments, int currentBytes, int totalBytes) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.title = title;
        this.eventId = eventId;
        this.uploadedAttachments = uploadedAttachments;
        this.totalAttachments = totalAttachments;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }


    public final int getCurrentBytes() {
        return this.currentBytes;
    }

    public final String getType() {
        return this.type;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getTotalAttachments() {
        return this.totalAttachments;
    }

    public final int getTotalBytes() {
        return this.totalBytes;
    }

    public final int getUploadedAttachments() {
        return this.uploadedAttachments;
    }

    public String toString() {
        int title = this.title;
        String eventId = this.eventId;
        int uploadedAttachments = this.uploadedAttachments;
        int totalAttachments = this.totalAttachments;
        int currentBytes = this.currentBytes;
        int totalBytes = this.totalBytes;
        return "UploadNotification(title=" + title + ", eventId=" + eventId + ", uploadedAttachments=" + uploadedAttachments + ", totalAttachments=" + totalAttachments + ", currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + ")";
    }

    public int hashCode() {
        // Starts from title and, for each next field in constructor order, multiplies the running
        // value by 31 and adds that field's hash. Integer.hashCode(n) is n itself.
        return ((((Integer.hashCode(this.title) * 31 + this.eventId.hashCode()) * 31 + Integer.hashCode(this.uploadedAttachments)) * 31 + Integer.hashCode(this.totalAttachments)) * 31 + Integer.hashCode(this.currentBytes)) * 31 + Integer.hashCode(this.totalBytes);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadNotification)) {
            return false;
        }
        UploadNotification uploadNotification = (UploadNotification) other;
        // Ints are compared with ==. eventId, never null after construction, is compared with
        // areEqual.
        return this.title == uploadNotification.title && Intrinsics.areEqual(this.eventId, uploadNotification.eventId) && this.uploadedAttachments == uploadNotification.uploadedAttachments && this.totalAttachments == uploadNotification.totalAttachments && this.currentBytes == uploadNotification.currentBytes && this.totalBytes == uploadNotification.totalBytes;
    }
}
