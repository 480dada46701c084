package app.directory.actions;

/**
 * Asks a directory list's presenter to sync the next page of users from the server (the first
 * page, a near-end scroll, an invalidation). It carries no data: one shared instance.
 */
public final class SyncEvent {
    public static final SyncEvent INSTANCE = new SyncEvent();

    private SyncEvent() {
    }

    @Override
    public String toString() {
        return "SyncEvent";
    }
}
