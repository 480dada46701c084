/*
 * Screen side of the new-chat flow: it opens a conversation, shows errors, and gets the inherited
 * connection callbacks.
 */
package app.chat;

import app.conversation.Conversation;

import app.connectionrequest.ConnectionRequestView;

public interface NewConversationView extends ConnectionRequestView {
    void showConversation(Conversation conversation);

    void showError(Throwable throwable);
}
