/*
 * Models one attachment of a conversation (ids, author, message, file metadata and a dirty flag),
 * compared and hashed by all fifteen fields. The nested factory turns remote data into instances.
 * fromResourceList walks the media list and then the documents list of an ApiResource and sends
 * each entry through fromMedia. fromMedia reads the attachment, the user and the message fields of
 * one ConversationMedia. Only id and conversationId must be non-null, content built by the factory
 * always starts with dirty false, and fields have getters but no setters.
 */
package app.conversation;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationMedia;
import com.welleno.android.core.data.model.remote.conversation.UserResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationContent {

    /**
     * Taken from the media's attachment in fromMedia; must be non-null and is part of equality and
     * hashing.
     */
    private String id;

    private String conversationId;

    private String attachmentType;

    private String userId;

    private String userDisplayName;

    private String appIdentity;

    private String messageId;

    private String createdAt;

    private String fileName;

    private String extension;

    /**
     * Boxed, so a missing size can stay null rather than 0.
     */
    private Long fileSize;

    private String mimeType;

    /**
     * Width and height are kept as the strings the attachment supplies; nothing here parses them.
     */
    private String width;

    private String height;

    /**
     * fromMedia and the no-argument constructor leave this false; only the full constructors can
     * set it to true.
     */
    private boolean dirty;

    /**
     * Shared stateless factory; fromResourceList also reaches fromMedia through this field.
     */
    public static final ConversationContent.ContentFactory factory = new ConversationContent.ContentFactory((DefaultConstructorMarker) null);

    public ConversationContent(String id,
                               String conversationId,
                               String attachmentType,
                               String userId,
                               String userDisplayName,
                               String appIdentity,
                               String messageId,
                               String createdAt,
                               String fileName,
                               String extension,
                               Long fileSize,
                               String mimeType,
                               String width,
                               String height,
                               boolean dirty) {
        // These checks throw when id or conversationId is null, which is why hashCode calls their
        // hashCode without a null test.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        this.id = id;
        this.conversationId = conversationId;
        this.attachmentType = attachmentType;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.appIdentity = appIdentity;
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.fileName = fileName;
        this.extension = extension;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.dirty = dirty;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ConversationContent(String id,
                               String conversationId,
                               String attachmentType,
                               String userId,
                               String userDisplayName,
                               String appIdentity,
                               String messageId,
                               String createdAt,
                               String fileName,
                               String extension,
                               Long fileSize,
                               String mimeType,
                               String width,
                               String height,
                               boolean dirty,
                               int mask,
                               DefaultConstructorMarker defaultConstructorMarker) {
        // id and conversationId pass through untouched, because bits 1 and 2 have no effect here.
        // From bit 4 upward, each doubled bit clears the next argument, ending with 16384, which
        // resets dirty to false.
        this(id, conversationId,
                (mask & 4) != 0 ? null : attachmentType,
                (mask & 8) != 0 ? null : userId,
                (mask & 16) != 0 ? null : userDisplayName,
                (mask & 32) != 0 ? null : appIdentity,
                (mask & 64) != 0 ? null : messageId,
                (mask & 128) != 0 ? null : createdAt,
                (mask & 256) != 0 ? null : fileName,
                (mask & 512) != 0 ? null : extension,
                (mask & 1024) != 0 ? null : fileSize,
                (mask & 2048) != 0 ? null : mimeType,
                (mask & 4096) != 0 ? null : width,
                (mask & 8192) != 0 ? null : height,
                (mask & 16384) != 0 ? false : dirty);
    }

    public ConversationContent() {
        // 32764 is 32768 minus 4, so every bit from 4 to 16384 is set and all thirteen optional
        // fields become null or false. id and conversationId get empty strings because they must
        // not be null.
        this("", "", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Long) null, (String) null, (String) null, (String) null, false, 32764, (DefaultConstructorMarker) null);
    }

    public final String getAppIdentity() {
        return appIdentity;
    }

    public final String getAttachmentType() {
        return attachmentType;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getExtension() {
        return extension;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationContent)) {
            return false;
        }
        ConversationContent content = (ConversationContent) other;
        // Fields are checked in declaration order and the first difference returns false. dirty is
        // compared last, so two otherwise equal items differ when only one is dirty.
        if (!Intrinsics.areEqual(id, content.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(conversationId, content.conversationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachmentType, content.attachmentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(userId, content.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(userDisplayName, content.userDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(appIdentity, content.appIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageId, content.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, content.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileName, content.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(extension, content.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileSize, content.fileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(mimeType, content.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(width, content.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(height, content.height)) {
            return false;
        }
        return this.dirty == content.dirty;
    }

    public final String getFileName() {
        return fileName;
    }

    public final Long getFileSize() {
        return fileSize;
    }

    public final String getHeight() {
        return height;
    }

    @Override
    public int hashCode() {
        // Starts from (id*31 + conversationId)*31, then adds each optional field (0 when null) and
        // multiplies by 31 before the next. dirty adds 1 or 0 at the end, so toggling only dirty
        // changes the hash by exactly 1.
        int result = (id.hashCode() * 31 + conversationId.hashCode()) * 31;
        result = (result + (attachmentType == null ? 0 : attachmentType.hashCode())) * 31;
        result = (result + (userId == null ? 0 : userId.hashCode())) * 31;
        result = (result + (userDisplayName == null ? 0 : userDisplayName.hashCode())) * 31;
        result = (result + (appIdentity == null ? 0 : appIdentity.hashCode())) * 31;
        result = (result + (messageId == null ? 0 : messageId.hashCode())) * 31;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        result = (result + (fileName == null ? 0 : fileName.hashCode())) * 31;
        result = (result + (extension == null ? 0 : extension.hashCode())) * 31;
        result = (result + (fileSize == null ? 0 : fileSize.hashCode())) * 31;
        result = (result + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
        result = (result + (width == null ? 0 : width.hashCode())) * 31;
        result = (result + (height == null ? 0 : height.hashCode())) * 31;
        return result + (dirty ? 1 : 0);
    }

    public final String getId() {
        return id;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getUserDisplayName() {
        return userDisplayName;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getWidth() {
        return width;
    }

    public final boolean isDirty() {
        return dirty;
    }

    @Override
    public String toString() {
        return "ConversationContent(id=" + id + ", conversationId=" + conversationId + ", attachmentType=" + attachmentType + ", userId=" + userId
                + ", userDisplayName=" + userDisplayName + ", appIdentity=" + appIdentity + ", messageId=" + messageId + ", createdAt=" + createdAt
                + ", fileName=" + fileName + ", extension=" + extension + ", fileSize=" + fileSize + ", mimeType=" + mimeType + ", width=" + width
                + ", height=" + height + ", isDirty=" + dirty + ")";
    }

    public static final class ContentFactory {

        /**
         * Rejects a null resource, then builds the result in two passes, so media entries always
         * precede document entries. When both lists are empty the result is an empty list.
         */
        public final List<ConversationContent> fromResourceList(ApiResource<ConversationContentResource> contentResource) {
            Intrinsics.checkNotNullParameter(contentResource, "contentResource");
            Iterable<ConversationMedia> media = contentResource.getData().getMedia();
            // collectionSizeOrDefault gives the real size when the iterable is a Collection and 10
            // otherwise; it only sets the initial capacity.
            Collection<ConversationContent> mediaContents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(media, 10));
            for (ConversationMedia item : media) {
                mediaContents.add(ConversationContent.factory.fromMedia(item));
            }

            Iterable<ConversationMedia> documents = contentResource.getData().getDocuments();
            Collection<ConversationContent> documentContents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
            for (ConversationMedia item : documents) {
                documentContents.add(ConversationContent.factory.fromMedia(item));
            }

            // plus returns a new list and leaves its arguments unchanged, so media and then
            // documents are appended into fresh lists.
            Collection<ConversationContent> combined = CollectionsKt.plus(new ArrayList<ConversationContent>(), mediaContents);
            return CollectionsKt.plus(combined, documentContents);
        }

        /**
         * The media item must be non-null. Its attachment is read without a null check for the id
         * and every file field.
         */
        public final ConversationContent fromMedia(ConversationMedia contentResource) {
            Intrinsics.checkNotNullParameter(contentResource, "contentResource");
            String id = contentResource.getAttachment().getId();
            String conversationId = contentResource.getConversationId();
            String appIdentity = contentResource.getAppIdentity();
            String messageId = contentResource.getMessageId();
            String createdAt = contentResource.getCreatedAt();
            // A missing user yields null for both userId and userDisplayName instead of failing;
            // getUser() is read once for each of the two fields.
            UserResource user = contentResource.getUser();
            String userId = user != null ? user.getId() : null;
            user = contentResource.getUser();
            String userDisplayName = user != null ? user.getDisplayName() : null;
            String fileName = contentResource.getAttachment().getFileName();
            Long fileSize = contentResource.getAttachment().getFileSize();
            String extension = contentResource.getAttachment().getExtension();
            String mimeType = contentResource.getAttachment().getMimeType();
            String width = contentResource.getAttachment().getWidth();
            String height = contentResource.getAttachment().getHeight();
            String attachmentType = contentResource.getAttachment().getAttachmentType();
            // Arguments follow constructor order, not read order: attachmentType, read last, goes
            // third. Mask 16384 touches only dirty, which is false anyway, so content from remote
            // data is never dirty.
            return new ConversationContent(id, conversationId, attachmentType, userId, userDisplayName, appIdentity, messageId, createdAt, fileName, extension, fileSize, mimeType, width, height, false, 16384, (DefaultConstructorMarker) null);
        }
        
        private ContentFactory() {
        }

        public ContentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
