package feedusers;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Opens the list of the people who saw a post.
 */
public final class FeedUsersAction implements NavigationAction {
    private final String eventId;

    public FeedUsersAction(String eventId) {
        this.eventId = eventId;
    }

    public final String getEventId() {
        return eventId;
    }
}
