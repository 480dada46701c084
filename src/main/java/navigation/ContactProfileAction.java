package navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Open the profile behind an avatar that was tapped (AvatarView posts it for the ids it treats as
 * its own kind; other ids open the contact detail).
 */
public final class ContactProfileAction implements NavigationAction {
    private final String userId;

    public ContactProfileAction(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return userId;
    }
}
