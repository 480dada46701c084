/*
 * Assigns the presenter to the fragment's public field, which getConversationDetailPresenter later
 * reads and null-checks.
 */
package app.conversation.detail;

public final class ConversationDetailInjector {
    public static void injectPresenter(ConversationDetailFragment conversationDetailFragment, ConversationPresenter conversationPresenter) {
        conversationDetailFragment.conversationDetailPresenter = conversationPresenter;
    }
}
