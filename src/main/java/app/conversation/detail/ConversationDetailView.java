package app.conversation.detail;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.BaseView;

/**
 * A screen fed by a {@link ConversationDetailPresenter}: it shows the one conversation the
 * presenter observes, or the error loading it.
 */
public interface ConversationDetailView extends BaseView {
    void onError(Throwable th);

    void showConversation(InboxItem.Conversation conversation);
}
