package userchat

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the direct chat with [userId]. */
data class OpenUserChatAction(val userId: String) : NavigationAction
