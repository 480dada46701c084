/*
 * Conversation detail presenter bound to ConversationItemView, built with the sync manager that it
 * hands to its parent.
 */
package message;

import app.conversation.detail.ConversationDetailPresenter;
import app.conversation.detail.ConversationItemView;
import app.sync.SyncManager;

public final class MessageDataSource extends ConversationDetailPresenter<ConversationItemView> {
    public MessageDataSource(SyncManager dataManager) {
        super(dataManager);
    }
}
