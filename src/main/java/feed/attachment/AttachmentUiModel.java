/*
 * Value object for one attachment: file metadata plus link, action and source strings. The factory
 * builds it either from a feed card section or from stored AttachmentData, and turns a null id
 * into an empty string. equals and hashCode both cover all nine fields, and toString prints every
 * one of them. id has no getter, so only those three methods read it.
 */
package feed.attachment;

import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttachmentUiModel {

    /**
     * Every field is assigned only in the primary constructor and has no setter, so an instance
     * does not change after it is built.
     */
    private String clientAction;
    private String downloadUrl;
    private String fileExtension;
    private String fileName;
    /**
     * Boxed, so a missing size stays null rather than 0; equals compares it by value through
     * Long.equals.
     */
    private Long fileSize;
    /**
     * Must not be null: hashCode calls id.hashCode() without a check, which is why both factory
     * paths substitute "".
     */
    private String id;
    private String openUrl;
    private String postClientAction;
    private String sourceName;

    public static final class AttachmentUiModelFactory {

        private AttachmentUiModelFactory(){}

        public AttachmentUiModelFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Null data returns null, not an empty list. An empty list returns an empty list.
         * Otherwise the result holds one model per attachment, in the same order.
         */
        public final List<AttachmentUiModel> fromAttachments(CardSection.Attachments attachments) {
            List<CardSection.Attachment> data = attachments.getData();
            ArrayList<AttachmentUiModel> list;
            if (data != null) {
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (CardSection.Attachment attachment : data) {
                    list.add(AttachmentUiModel.FACTORY.fromCardAttachment(attachment));
                }
            } else {
                list = null;
            }
            return list;
        }

        public final AttachmentUiModel fromCardAttachment(CardSection.Attachment section) {
            // A missing id becomes ""; every other field is copied as is, null included.
            String id = section.getId();
            return new AttachmentUiModel(id != null ? id : "", section.getFileName(), section.getFileExtension(),
                    section.getFileSize(), section.getOpenUrl(), section.getDownloadUrl(),
                    section.getClientAction(), section.getPostClientAction(), section.getSourceName());
        }

        public final AttachmentUiModel fromAttachmentData(AttachmentData attachmentData) {
            // openUrl, downloadUrl, clientAction, postClientAction and sourceName are always null
            // for this source: its data holds no URL.
            String id = attachmentData.getId();
            // The id gets the same null-to-"" rule as fromCardAttachment, and the source's
            // getExtension value fills fileExtension.
            return new AttachmentUiModel(
                    id != null ? id : "", attachmentData.getFileName(),
                    attachmentData.getExtension(), attachmentData.getFileSize(), null, null,
                    null, null, null);
        }

    }

    /**
     * Stores every argument exactly as given, without validation.
     */
    public AttachmentUiModel(String id, String fileName, String fileExtension, Long fileSize, String openUrl, String downloadUrl, String clientAction, String postClientAction, String sourceName) {
        this.id = id;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.fileSize = fileSize;
        this.openUrl = openUrl;
        this.downloadUrl = downloadUrl;
        this.clientAction = clientAction;
        this.postClientAction = postClientAction;
        this.sourceName = sourceName;
    }

    /**
     * Every bit set in {@code mask} replaces the matching optional argument with {@code null}.
     */
    public AttachmentUiModel(String id, String fileName, String fileExtension, Long fileSize, String openUrl, String downloadUrl, String clientAction, String postClientAction, String sourceName, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 is never tested, so id is always kept; bits 2 through 256 null out fileName
        // through sourceName, in parameter order. For example, mask 6 (2|4) nulls fileName and
        // fileExtension and keeps the other seven values. The marker is not read.
        this(id,
                (mask & 2) != 0 ? null : fileName,
                (mask & 4) != 0 ? null : fileExtension,
                (mask & 8) != 0 ? null : fileSize,
                (mask & 16) != 0 ? null : openUrl,
                (mask & 32) != 0 ? null : downloadUrl,
                (mask & 64) != 0 ? null : clientAction,
                (mask & 128) != 0 ? null : postClientAction,
                (mask & 256) != 0 ? null : sourceName);
    }

    /**
     * The only static field; it holds no state, so one shared instance serves every caller.
     */
    public static final AttachmentUiModelFactory FACTORY = new AttachmentUiModelFactory((DefaultConstructorMarker) null);

    public final String getClientAction() {
        return this.clientAction;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getFileExtension() {
        return this.fileExtension;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Long getFileSize() {
        return this.fileSize;
    }

    public final String getOpenUrl() {
        return this.openUrl;
    }

    public final String getPostClientAction() {
        return this.postClientAction;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    /**
     * Fields are compared in constructor order and the method returns at the first difference;
     * Intrinsics.areEqual treats two nulls as equal and a null and a non-null as different.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AttachmentUiModel)) {
            return false;
        } else {
            AttachmentUiModel other = (AttachmentUiModel)o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileExtension, other.fileExtension)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileSize, other.fileSize)) {
                return false;
            } else if (!Intrinsics.areEqual(this.openUrl, other.openUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.downloadUrl, other.downloadUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientAction, other.clientAction)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postClientAction, other.postClientAction)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sourceName, other.sourceName);
            }
        }
    }

    public int hashCode() {
        // For each field after id, result = (result + fieldHash) * 31, with a null field counting
        // as 0, and the last field is added without a final multiply. For example, if only id is
        // set, the hash is id.hashCode() * 31^8. Overflow wraps silently in int.
        int result = this.id.hashCode() * 31;
        String value = this.fileName;
        int zero = 0;
        int hash;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.fileExtension;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        Long size = this.fileSize;
        if (size != null) {
            hash = size.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.openUrl;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.downloadUrl;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.clientAction;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.postClientAction;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.sourceName;
        // hash still holds postClientAction's value at this point and is only overwritten when
        // sourceName is non-null, so it must be reset to 0 here.
        hash = zero;
        if (value != null) {
            hash = value.hashCode();
        }

        return result + hash;
    }

    /**
     * The comparison ignores case, so "Blink" or "BLINK" gives false; any other value, or null
     * (which Kotlin's equals treats as unequal to "blink"), gives true.
     */
    public final boolean isNotBlinkSource() {
        // A null sourceName is passed to StringsKt.equals as is; the result is negated.
        return !StringsKt.equals(this.sourceName, "blink", true);
    }

    public String toString() {
        // Null fields print as "null", for example "AttachmentUiModel(id=, fileName=null, …)" for
        // an empty id with no other data.
        return "AttachmentUiModel(id=" + this.id + ", fileName=" + this.fileName + ", fileExtension=" + this.fileExtension + ", fileSize=" + this.fileSize + ", openUrl=" + this.openUrl + ", downloadUrl=" + this.downloadUrl + ", clientAction=" + this.clientAction + ", postClientAction=" + this.postClientAction + ", sourceName=" + this.sourceName + ')';
    }
}
