/*
 * Immutable value pairing a conversation id and a message id with two flags, one for having a
 * parent and one for being the user's. Equality, hash and string form all use the four fields, so
 * two items match only when every field matches.
 */
package app.messages.store;

import kotlin.jvm.internal.Intrinsics;

public final class NewMessageStoreItem {
    private final String conversationId;
    private final boolean hasParent;
    private final boolean isUser;
    private final String messageId;

    public NewMessageStoreItem(String conversationId, String messageId, boolean hasParent, boolean isUser) {
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.hasParent = hasParent;
        this.isUser = isUser;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final boolean getHasParent() {
        return this.hasParent;
    }

    public final boolean getIsUser() {
        return this.isUser;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof NewMessageStoreItem)) {
            return false;
        }
        // Intrinsics.areEqual compares the ids null-safely, so two null ids count as equal.
        if(!Intrinsics.areEqual(this.conversationId, ((NewMessageStoreItem)o).conversationId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.messageId, ((NewMessageStoreItem)o).messageId)) {
            return false;
        }
        if(this.hasParent != ((NewMessageStoreItem)o).hasParent) {
            return false;
        }
        return this.isUser == ((NewMessageStoreItem)o).isUser;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both ids directly, so they must be non-null here; each flag adds 1 or
        // 0, with multiplier 31 between fields.
        return ((this.conversationId.hashCode() * 0x1F + this.messageId.hashCode()) * 0x1F + (this.hasParent ? 1 : 0)) * 0x1F + (this.isUser ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NewMessageStoreItem(conversationId=" + this.conversationId + ", messageId=" + this.messageId + ", hasParent=" + this.hasParent + ", isUser=" + this.isUser + ')';
    }
}
