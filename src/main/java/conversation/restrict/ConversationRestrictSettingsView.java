/*
 * Extends the conversation item view with callbacks for restriction update success and failure.
 */
package conversation.restrict;

import app.conversation.detail.ConversationItemView;

public interface ConversationRestrictSettingsView extends ConversationItemView {
    void onRestrictionUpdated();

    void showUpdateError();
}
