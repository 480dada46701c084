/*
 * Carries one conversation id as a value object. Two events are equal exactly when their ids are
 * equal, and two null ids count as equal, so repeated requests for the same conversation compare
 * equal.
 */
package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

/**
 * A request to load (or load more of) the members of one conversation.
 */
public final class ConversationUiEvent {
    private final String conversationId;

    public ConversationUiEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ConversationUiEvent && Intrinsics.areEqual(this.conversationId, ((ConversationUiEvent) other).conversationId));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This keeps hashCode consistent with equals, which treats two null
        // ids as equal.
        return this.conversationId == null ? 0 : this.conversationId.hashCode();
    }

    @Override
    public String toString() {
        return "ConversationUiEvent(conversationId=" + this.conversationId + ')';
    }
}
