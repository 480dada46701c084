/*
 * View contract adding the callback the presenter invokes after a successful conversation update.
 */
package app.conversation.edit;

import app.conversation.detail.ConversationDetailView;

public interface EditConversationView extends ConversationDetailView {
    void onConversationUpdated();
}
