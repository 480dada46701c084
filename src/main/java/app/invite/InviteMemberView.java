package app.invite;

import com.welleno.android.ui.base.BaseView;

/**
 * Interface for the View which handles adding members to a Conversation.
 */
public interface InviteMemberView extends BaseView {
    /**
     * Called on the main thread for each successful invite response.
     */
    void onMembersAdded();

    /**
     * Called on the main thread with the failure from the invite request.
     */
    void showError(Throwable e);
}
