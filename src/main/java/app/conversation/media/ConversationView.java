/*
 * Contract for a conversation screen: it receives the items to show, or an error to report.
 */
package app.conversation.media;

import app.conversation.ConversationContent;

import com.welleno.android.ui.base.BaseView;

import java.util.List;

/**
 * Base view for a conversation.
 *
 */
public interface ConversationView extends BaseView {

    void showItems(List<ConversationContent> items);

    void onError(Throwable error);

}
