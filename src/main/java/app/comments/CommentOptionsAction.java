package app.comments;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

/**
 * Closed set of results from the options sheet. The no-argument constructor is private, so only
 * the nested classes here extend it.
 */
public abstract class CommentOptionsAction
{
    private CommentOptionsAction() {
    }

    /**
     * The argument is ignored.
     */
    public CommentOptionsAction(final oi.g_2 marker) {
        this();
    }

    /**
     * Both ids are required, so a copy can only be requested for a comment inside a known event.
     */
    public static final class CopyCommentAction extends CommentOptionsAction
    {
        private final String eventId;
        private final String messageId;

        public CopyCommentAction(final String eventId, final String messageId) {
            super(null);
            oi.l_2.f(eventId, "eventId");
            oi.l_2.f(messageId, "messageId");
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

    /**
     * Carries only the message id. Both the own-comment delete and the moderator delete produce
     * this type.
     */
    public static final class DeleteCommentAction extends CommentOptionsAction
    {
        private final String messageId;

        public DeleteCommentAction(final String messageId) {
            super(null);
            oi.l_2.f(messageId, "messageId");
            this.messageId = messageId;
        }

        public final String getMessageId() {
            return this.messageId;
        }
    }

    /**
     * Carries the whole message, not just its id, along with a required event id.
     */
    public static final class EditCommentAction extends CommentOptionsAction
    {
        private final String eventId;
        private final BasicConversationItem message;

        public EditCommentAction(final BasicConversationItem basicConversationItem, final String eventId) {
            super(null);
            oi.l_2.f(basicConversationItem, "message");
            oi.l_2.f(eventId, "eventId");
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
