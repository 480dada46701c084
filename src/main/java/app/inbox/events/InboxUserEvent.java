package app.inbox.events;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Asks the inbox to open the direct conversation with a user (a client action naming a user
 * instead of a conversation).
 */
public final class InboxUserEvent implements NavigationAction {
    private final String userId;

    public InboxUserEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
