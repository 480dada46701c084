package app.archived;

import androidx.appcompat.widget.Toolbar;

import com.welleno.android.core.data.model.ui.InboxItem;

import app.branding.BrandingStyler;

/**
 * The archived chats screen: a conversation list whose long-pressed conversation gets a
 * selection toolbar (archive, mark read) run by the conversation action presenter.
 */
public interface ArchivedView extends ConversationView, inbox.ConversationView {
    ConversationPresenter getConversationActionPresenter();

    void bindToolbarMenu(Toolbar toolbar, InboxItem.Conversation conversation);

    void clearSelection();

    BrandingStyler getBrandingStyler();

    @Override
    default ConversationPresenter getConversationPresenter() {
        return getConversationActionPresenter();
    }

    @Override
    default BrandingStyler getSessionState() {
        return getBrandingStyler();
    }
}
