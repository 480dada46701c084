/*
 * Wraps an optional message in a value object whose equality and hash follow that message; the
 * no-argument instance holds null.
 */
package app.conversation.reply;

import com.welleno.android.core.data.model.entity.message.Message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSentUiModel {
    private final Message message;

    public MessageSentUiModel(Message message) {
        this.message = message;
    }

    /**
     * Default-argument bridge: when bit 1 of n is set, the message argument is replaced by null.
     */
    public /* synthetic */ MessageSentUiModel(Message message, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(
            (n & 1) != 0 ? null : message
        );
    }

    /**
     * Passes mask 1, so this builds a model with no message.
     */
    public MessageSentUiModel() {
        this(null, 1, null);
    }

    public final Message getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageSentUiModel)) {
            return false;
        }

        MessageSentUiModel model = (MessageSentUiModel) other;

        return Intrinsics.areEqual(message, model.message);
    }

    @Override
    public int hashCode() {
        Message message = this.message;
        // A missing message hashes to 0, which matches the null-tolerant equals.
        return message == null ? 0 : message.hashCode();
    }

    @Override
    public String toString() {
        return "MessageSentUiModel(message=" + message + ")";
    }
}
