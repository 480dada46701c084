package app.archived;

import com.welleno.android.ui.base.BaseView;

/**
 * A screen listing conversations on which one can be archived or un-archived: it confirms the new
 * state (with an undo) once the server took it.
 */
public interface ConversationView extends BaseView {
    void showConversationState(String conversationId, boolean isArchived);
}
