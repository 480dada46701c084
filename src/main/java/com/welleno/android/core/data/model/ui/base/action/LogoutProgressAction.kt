package com.welleno.android.core.data.model.ui.base.action

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Posted when a logout request goes out, so the main screen shows its progress. */
object LogoutProgressAction : NavigationAction
