package inbox;

import com.welleno.android.core.data.model.ui.InboxItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted on the event bus when a conversation row is long-pressed: the screens showing the list
 * enter selection mode for this conversation.
 */
public final class ConversationSelected {
    private final InboxItem.Conversation conversation;

    public ConversationSelected(InboxItem.Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        this.conversation = conversation;
    }

    public final InboxItem.Conversation getConversation() {
        return this.conversation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ConversationSelected
                && Intrinsics.areEqual(this.conversation, ((ConversationSelected) other).conversation);
    }

    @Override
    public int hashCode() {
        return this.conversation.hashCode();
    }

    @Override
    public String toString() {
        return "ConversationSelected(conversation=" + this.conversation + ')';
    }
}
