/*
 * Writes the presenter and the list adapter straight into a fragment's public fields; the adapter
 * must be set before onCreate, which already uses it.
 */
package app.conversation.members;

public final class MembersFieldInjector {
    public static void setPresenter(ConversationMembersFragment instance, ConversationMembersPresenter presenter) {
        instance.conversationMembersPresenter = presenter;
    }

    public static void setRecipientsAdapter(ConversationMembersFragment instance, ConversationAdapter adapter) {
        instance.recipientsAdapter = adapter;
    }
}
