package userstatus

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the user status screen. */
object UserStatusAction : NavigationAction
