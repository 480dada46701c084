package inbox;

/**
 * Posted on the event bus to make the conversation lists rebind every row.
 */
public final class InboxEvent {
    public static final InboxEvent INSTANCE = new InboxEvent();

    private InboxEvent() {
    }
}
