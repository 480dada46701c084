package inbox;

/**
 * Posted on the event bus when a conversation row was swiped to toggle its read state.
 */
public final class ConversationSwipedEvent {
    public static final ConversationSwipedEvent INSTANCE = new ConversationSwipedEvent();

    private ConversationSwipedEvent() {
    }
}
