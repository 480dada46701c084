package app.sync2;

/**
 * Posted on the event bus when the app decides to ask the user for a store review (OpenAction).
 */
public final class AppReviewEvent {
    public static final AppReviewEvent OpenAction = new AppReviewEvent("open");

    private final String action;

    private AppReviewEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
