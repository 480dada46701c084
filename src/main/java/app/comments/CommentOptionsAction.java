/*
 * Family of actions that a comment options menu can emit: copy, delete and edit. Each action
 * carries the identifiers its handler needs, and each subtype checks every field for null when it
 * is constructed.
 */
package app.comments;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommentOptionsAction
{
    private CommentOptionsAction() {
    }

    /**
     * Public constructor whose argument is ignored; the nested subclasses call it with null to
     * reach the private constructor.
     */
    public CommentOptionsAction(final DefaultConstructorMarker marker) {
        this();
    }

    public static final class CopyCommentAction extends CommentOptionsAction
    {
        private final String eventId;
        private final String messageId;

        /**
         * Copy needs both the event identifier and the message identifier, while delete needs only
         * the message identifier.
         */
        public CopyCommentAction(final String eventId, final String messageId) {
            super(null);
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            this.eventId = eventId;
            this.messageId = messageId;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final String getMessageId() {
            return this.messageId;
        }
    }

    public static final class DeleteCommentAction extends CommentOptionsAction
    {
        private final String messageId;

        public DeleteCommentAction(final String messageId) {
            super(null);
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            this.messageId = messageId;
        }

        public final String getMessageId() {
            return this.messageId;
        }
    }

    public static final class EditCommentAction extends CommentOptionsAction
    {
        private final String eventId;
        private final BasicConversationItem message;

        /**
         * Edit carries the whole message rather than its id, together with the event id. The
         * parameter order is message first, then event id.
         */
        public EditCommentAction(final BasicConversationItem basicConversationItem, final String eventId) {
            super(null);
            Intrinsics.checkNotNullParameter(basicConversationItem, "message");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            this.message = basicConversationItem;
            this.eventId = eventId;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final BasicConversationItem getMessage() {
            return this.message;
        }
    }
}
