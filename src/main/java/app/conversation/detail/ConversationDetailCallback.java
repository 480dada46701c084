/*
 * Declares one callback that receives a ConversationDetailFragment to attach.
 */
package app.conversation.detail;

public interface ConversationDetailCallback {
    void attachFragment(ConversationDetailFragment conversationDetailFragment);
}
