/*
 * Navigation action to forward a message, carrying its id and the conversation subject. Both must
 * be non-null, and both take part in equals, hashCode and toString.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ForwardMessageAction implements NavigationAction {
    private final String messageId;
    private final String conversationSubject;

    public ForwardMessageAction(String messageId, String conversationSubject) {
        this.messageId = messageId;
        this.conversationSubject = conversationSubject;
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Both checks run after assignment, but either null aborts construction, so hashCode below
        // can dereference both fields.
        Intrinsics.checkNotNullParameter(conversationSubject, "conversationSubject");
    }

    public final String getConversationSubject() {
        return this.conversationSubject;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForwardMessageAction)) {
            return false;
        }
        ForwardMessageAction forwardMessageAction = (ForwardMessageAction) other;
        return Intrinsics.areEqual(this.messageId, forwardMessageAction.messageId) && Intrinsics.areEqual(this.conversationSubject, forwardMessageAction.conversationSubject);
    }

    public int hashCode() {
        // Example: messageId "a" (hash 97) and subject "b" (hash 98) give 97 * 31 + 98 = 3105.
        return (this.messageId.hashCode() * 31) + this.conversationSubject.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        String messageId = this.messageId;
        String conversationSubject = this.conversationSubject;
        return "ForwardMessageAction(messageId=" + messageId + ", conversationSubject=" + conversationSubject + ")";
    }
}
