/*
 * Writes injected presenters straight into ChatFragment's public fields, which its getters read
 * and throw on while still null.
 */
package feed.inbox;

import app.archived.ConversationPresenter;

public final class ChatFragmentBinder {
    public static void setConversationActionPresenter(ChatFragment fragment, ConversationPresenter conversationActionPresenter) {
        fragment.conversationActionPresenter = conversationActionPresenter;
    }

    public static void setPresenter(ChatFragment fragment, InboxPresenter presenter) {
        fragment.presenter3 = presenter;
    }
}
