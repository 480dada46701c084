/*
 * Assigns the given ConversationPresenter to the fragment's conversationActionPresenter field and
 * sets nothing else.
 */
package inbox;

import app.archived.ConversationPresenter;

public final class PresenterInjector {
    public static void setPresenter(InboxFragment fragment, ConversationPresenter presenter) {
        fragment.conversationActionPresenter = presenter;
    }
}
