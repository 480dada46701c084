package com.welleno.android.core.data.model.ui.base.action

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Asks the main screen to end the session: the user logged out, or the session became unsafe. */
sealed class LogoutAction : NavigationAction {
    object UserLogoutAction : LogoutAction()

    object SecurityExceptionAction : LogoutAction()
}
