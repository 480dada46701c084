/*
 * A value object around one conversation id. Equals, hashCode and toString go by that id alone, so
 * two requests for the same conversation's media are equal whichever instances carry them.
 */
package app.conversation.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * A request to load, or load more of, one conversation's shared media.
 */
public final class MediaUiAction {
    private final String conversationId;

    public MediaUiAction(String conversationId) {
        this.conversationId = conversationId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof MediaUiAction && Intrinsics.areEqual(this.conversationId, ((MediaUiAction) other).conversationId));
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, consistent with equals treating two nulls as equal.
        return this.conversationId == null ? 0 : this.conversationId.hashCode();
    }

    @Override
    public String toString() {
        return "MediaUiAction(conversationId=" + this.conversationId + ')';
    }
}
