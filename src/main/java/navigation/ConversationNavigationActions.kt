package navigation

import com.welleno.android.core.data.model.ui.base.NavigationAction

/*
 * The navigation actions of the chat screens that the main activity dispatches: each names the
 * conversation (or the chosen recipients) the next screen is about.
 */

/** Opens the details of a conversation (name, purpose, photo, settings). */
data class ConversationDetailAction(val conversationId: String) : NavigationAction

/** Opens the member list of a conversation. */
data class ConversationMembersAction(val conversationId: String) : NavigationAction

/** Opens the edit screen of a conversation's name and purpose. */
data class EditConversationAction(val conversationId: String) : NavigationAction

/** Opens the shared media and documents of a conversation. */
data class MediaAndDocsAction(val conversationId: String) : NavigationAction

/**
 * Opens a recipient picker: the chat one (a new chat), or with [isFeed] the feed audience one.
 * [audience] is the audience already chosen for a post, [selectedIds] the recipients already
 * picked.
 */
data class RecipientPickerAction @JvmOverloads constructor(
    val isFeed: Boolean = false,
    val audience: Any? = null,
    val selectedIds: List<String>? = null
) : NavigationAction
