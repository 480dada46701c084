/*
 * Holds one conversation id as a value object. Equals and hashCode go by that id alone and accept
 * null, so two requests for the same conversation are interchangeable.
 */
package app.conversation.events;

import kotlin.jvm.internal.Intrinsics;

/**
 * A request to show (and keep showing) one conversation's details.
 */
public final class ConversationDetailUiEvent {
    private final String conversationId;

    public ConversationDetailUiEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check comes first. Otherwise the other object must be a
        // ConversationDetailUiEvent holding an equal id, and two nulls count as equal. The class
        // is final, so no subclass can match.
        return this == other || (other instanceof ConversationDetailUiEvent && Intrinsics.areEqual(this.conversationId, ((ConversationDetailUiEvent) other).conversationId));
    }

    @Override
    public int hashCode() {
        return this.conversationId == null ? 0 : this.conversationId.hashCode();
    }

    @Override
    public String toString() {
        return "ConversationDetailUiEvent(conversationId=" + this.conversationId + ')';
    }
}
