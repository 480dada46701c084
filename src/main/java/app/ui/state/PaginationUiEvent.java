/*
 * Wraps one conversation id as an immutable value. equals and hashCode compare only that id and
 * accept null, so two events for the same conversation are equal.
 */
package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * A request for the stored pagination state of one conversation.
 */
public final class PaginationUiEvent {
    private final String conversationId;

    public PaginationUiEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two null ids as equal.
        return this == other || (other instanceof PaginationUiEvent && Intrinsics.areEqual(this.conversationId, ((PaginationUiEvent) other).conversationId));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals.
        return this.conversationId == null ? 0 : this.conversationId.hashCode();
    }

    @Override
    public String toString() {
        return "PaginationUiEvent(conversationId=" + this.conversationId + ')';
    }
}
