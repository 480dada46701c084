package message;

/**
 * Names the background jobs of a message: a message's send job is tagged with its conversation and
 * its id, so a later job for the same message replaces it and a cancel reaches it.
 */
public final class MessageIdHelper {
    public static final MessageIdHelper instance = new MessageIdHelper();

    private MessageIdHelper() {
    }

    /** The tag of the jobs of one message in one conversation. */
    public final String createTag(String messageId, String conversationId) {
        return conversationId + ":" + messageId;
    }

    public static String create(String messageId, String conversationId) {
        return instance.createTag(messageId, conversationId);
    }

    /** The tag of a message's jobs; without a conversation it is the message id itself. */
    public final String generateMessageId(String messageId, String conversationId) {
        return conversationId == null ? messageId : createTag(messageId, conversationId);
    }

    /** Bit 1 of the mask leaves out the conversation. */
    public static String generateMessageId$default(MessageIdHelper helper, String messageId, String conversationId, int mask, Object marker) {
        return helper.generateMessageId(messageId, (mask & 2) != 0 ? null : conversationId);
    }
}
