package app.inbox.events;

/**
 * Asks the inbox to open the direct conversation with a user (a client action naming a user
 * instead of a conversation).
 */
public final class InboxUserEvent {
    private final String userId;

    public InboxUserEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
