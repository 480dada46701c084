/*
 * Predicate that is true when a typing model's first component equals the id of the conversation
 * it was given.
 */
package app.conversation2

import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel

class ConversationTypingPredicate(private val conversation: InboxItem.Conversation) : Function1<ConversationTypingUIModel, Boolean> {
    override fun invoke(model: ConversationTypingUIModel): Boolean {
        return (model.component1() == conversation.id)
    }
}
