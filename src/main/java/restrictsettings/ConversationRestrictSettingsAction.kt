package restrictsettings

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the "who may post" setting of one conversation. */
data class ConversationRestrictSettingsAction(val conversationId: String) : NavigationAction
