/*
 * Updates the timeout dialog on each countdown tick with the kiosk user's name and the ticks left,
 * and posts a user logout on the event bus once count reaches 19.
 */
package com.welleno.android.ui.main

import androidx.appcompat.app.AlertDialog
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.action.LogoutAction

internal class TimeoutCountdownHandler(
    private val dialog: AlertDialog,
    private val activity: MainActivity
) : (Long) -> Unit {


    override fun invoke(count: Long) {
        // The figure shown is 20 minus count, so count 0 shows 20 and count 19 shows 1.
        dialog.setMessage(
            activity.getString(
                R.string.timeout_desc,
                activity.dataManager.kioskUserName(),
                20 - count
            )
        )
        // The last tick of the countdown logs the user out
        if (count == 19L) {
            activity.rxEventBus.post(LogoutAction.UserLogoutAction)
        }
    }

}
