/*
 * Callbacks that ForwardPresenter invokes on the main thread for a loaded message, for forward and
 * feed-send results, and for errors.
 */
package app.forward;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.picker.RecipientsView;

public interface ForwardView extends RecipientsView {
    void showMessage(ConversationItem conversationItem);

    void showSendError(Throwable throwable);

    void showMessageError(Throwable throwable);

    void showForwardedConversation(String conversationId);

    void showForwardError(Throwable throwable);

    void showSendComplete();
}
