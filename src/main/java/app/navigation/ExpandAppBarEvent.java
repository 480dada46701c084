package app.navigation;

/**
 * Asks the feed screen to expand its app bar.
 */
public final class ExpandAppBarEvent {
    public static final ExpandAppBarEvent INSTANCE = new ExpandAppBarEvent();

    private ExpandAppBarEvent() {
    }
}
