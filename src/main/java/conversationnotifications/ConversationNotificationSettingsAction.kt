package conversationnotifications

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the notification settings of one conversation. */
data class ConversationNotificationSettingsAction(val conversationId: String) : NavigationAction
