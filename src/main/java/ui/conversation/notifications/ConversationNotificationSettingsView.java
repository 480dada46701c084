/*
 * Adds the callback for a saved notification change to the conversation item view.
 */
package ui.conversation.notifications;

import app.conversation.detail.ConversationItemView;

public interface ConversationNotificationSettingsView extends ConversationItemView {
    void onSettingsUpdated();
}
