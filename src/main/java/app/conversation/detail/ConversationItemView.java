/*
 * Views that show one loaded InboxItem.Conversation or report a failure to load it.
 */
package app.conversation.detail;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.BaseView;

public interface ConversationItemView extends ConversationDetailView {
    void onError(Throwable th);

    void showConversation(InboxItem.Conversation conversation);
}
