/*
 * Declares a single inject method that takes a ConversationMembersFragment and returns nothing.
 */
package app.conversation.members;

public interface ConversationMembersComponent {
    void inject(ConversationMembersFragment conversationMembersFragment);
}
