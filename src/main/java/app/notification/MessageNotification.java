/*
 * Mutable holder for one conversation's notification state: title, initials, photo id, avatar
 * bitmap, three nullable chat-kind flags, and the messages as a map keyed by string. Each field
 * has a setter so the same object can be updated in place. equals and hashCode cover all eight
 * fields, so changing any of them alters the object's hash while it sits in a hash-based
 * collection.
 */
package app.notification;

import android.graphics.Bitmap;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MessageNotification {
    private String conversationTitle;
    private String conversationInitials;
    private String conversationPhotoId;
    private Bitmap conversationBitmap;
    private Boolean isDirectChat;
    private Boolean isChannel;
    private Boolean isPrivateChat;
    /**
     * setMessages stores the caller's map reference itself.
     */
    private Map<String, MessageStyleNotification> messages;

    public MessageNotification(String conversationTitle, String conversationInitials, String conversationPhotoId, Bitmap conversationBitmap, Boolean isDirectChat, Boolean isChannel, Boolean isPrivateChat, Map<String, MessageStyleNotification> messages) {
        this.conversationTitle = conversationTitle;
        this.conversationInitials = conversationInitials;
        this.conversationPhotoId = conversationPhotoId;
        this.conversationBitmap = conversationBitmap;
        this.isDirectChat = isDirectChat;
        this.isChannel = isChannel;
        this.isPrivateChat = isPrivateChat;
        this.messages = messages;
    }

    public final void setConversationInitials(String conversationInitials) {
        this.conversationInitials = conversationInitials;
    }

    /** The conversation's avatar, recycled when the notifications are cleared. */
    public final Bitmap getAvatar() {
        // Returns the same bitmap as getConversationBitmap.
        return conversationBitmap;
    }

    public final Bitmap getConversationBitmap() {
        return this.conversationBitmap;
    }

    public final String getConversationInitials() {
        return this.conversationInitials;
    }

    public final String getConversationPhotoId() {
        return this.conversationPhotoId;
    }

    public final String getConversationTitle() {
        return this.conversationTitle;
    }

    public final Map<String, MessageStyleNotification> getMessages() {
        return this.messages;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof MessageNotification)) return false;
        MessageNotification other = (MessageNotification) object;
        if (!Intrinsics.areEqual(this.conversationTitle, other.conversationTitle)) return false;
        if (!Intrinsics.areEqual(this.conversationInitials, other.conversationInitials)) return false;
        if (!Intrinsics.areEqual(this.conversationPhotoId, other.conversationPhotoId)) return false;
        // Bitmap does not override equals, so two avatars match only when they are the same
        // object.
        if (!Intrinsics.areEqual(this.conversationBitmap, other.conversationBitmap)) return false;
        // The flags have three states: null is not equal to FALSE here.
        if (!Intrinsics.areEqual(this.isDirectChat, other.isDirectChat)) return false;
        if (!Intrinsics.areEqual(this.isChannel, other.isChannel)) return false;
        if (!Intrinsics.areEqual(this.isPrivateChat, other.isPrivateChat)) return false;
        if (!Intrinsics.areEqual(this.messages, other.messages)) return false;
        return true;
    }

    public final Boolean getIsChannel() {
        return this.isChannel;
    }

    public final Boolean getIsDirectChat() {
        return this.isDirectChat;
    }

    public final Boolean getIsPrivateChat() {
        return this.isPrivateChat;
    }

    @Override
    public int hashCode() {
        // Each step computes 31*accumulator plus the next field's hash, and overflow wraps. For
        // example, with only initials "A" set (hash 65), the result is 65, then 2015, and so on
        // through the remaining null fields.
        int hash0 = this.conversationTitle == null ? 0 : this.conversationTitle.hashCode();
        // conversationInitials is not null-checked, so hashCode throws when initials are null even
        // though equals accepts that.
        hash0 = 31 * hash0 + this.conversationInitials.hashCode();
        int hash1 = this.conversationPhotoId == null ? 0 : this.conversationPhotoId.hashCode();
        hash0 = 31 * hash0 + hash1;
        hash1 = this.conversationBitmap == null ? 0 : this.conversationBitmap.hashCode();
        hash0 = 31 * hash0 + hash1;
        hash1 = this.isDirectChat == null ? 0 : this.isDirectChat.hashCode();
        hash0 = 31 * hash0 + hash1;
        hash1 = this.isChannel == null ? 0 : this.isChannel.hashCode();
        hash0 = 31 * hash0 + hash1;
        hash1 = this.isPrivateChat == null ? 0 : this.isPrivateChat.hashCode();
        hash0 = 31 * hash0 + hash1;
        hash1 = this.messages == null ? 0 : this.messages.hashCode();
        return 31 * hash0 + hash1;
    }

    public final void setIsChannel(Boolean isChannel) {
        this.isChannel = isChannel;
    }

    public final void setConversationBitmap(Bitmap conversationBitmap) {
        this.conversationBitmap = conversationBitmap;
    }

    public final void setConversationPhotoId(String conversationPhotoId) {
        this.conversationPhotoId = conversationPhotoId;
    }

    public final void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public final void setIsDirectChat(Boolean isDirectChat) {
        this.isDirectChat = isDirectChat;
    }

    public final void setMessages(Map<String, MessageStyleNotification> messages) {
        this.messages = messages;
    }

    public final void setIsPrivateChat(Boolean isPrivateChat) {
        this.isPrivateChat = isPrivateChat;
    }

    @Override
    public String toString() {
        return "MessageNotification(conversationTitle=" + this.conversationTitle + ", conversationInitials=" + this.conversationInitials + ", conversationPhotoId=" + this.conversationPhotoId + ", conversationBitmap=" + this.conversationBitmap + ", isDirectChat=" + this.isDirectChat + ", isChannel=" + this.isChannel + ", isPrivateChat=" + this.isPrivateChat + ", messages=" + this.messages + ")";
    }
}
