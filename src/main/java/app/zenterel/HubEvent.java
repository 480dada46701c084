package app.zenterel;

/**
 * The one event of the mandatory-reads screen: load (or reload) the folder list. Retry, near-end,
 * the initial load and the reload after the first sync all push this same instance.
 */
public final class HubEvent {
    public static final HubEvent INSTANCE = new HubEvent();
    public static final HubEvent RELOAD = INSTANCE;

    private HubEvent() {
    }
}
