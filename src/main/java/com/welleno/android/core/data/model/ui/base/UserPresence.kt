/*
 * Describes a user's presence and do-not-disturb settings; the default methods delegate to
 * UserPresenceDefaults, which combines snooze and scheduled DND to decide whether notifications
 * are enabled.
 */
package com.welleno.android.core.data.model.ui.base

import com.welleno.android.core.data.model.entity.account.DoNotDisturb

interface UserPresence {

    /**
     * Null differs from false here: only false skips the timed DND check.
     */
    val doNotDisturbEnabled: Boolean?

    val doNotDisturbs: List<DoNotDisturb>?

    var timezone: String?

    val userPresenceMessage: String?

    val userPresenceStatus: UserStatus?

    fun areNotificationsDisabled(): Boolean = UserPresenceDefaults.areNotificationsDisabled(this)

    fun areNotificationsEnabled(): Boolean = UserPresenceDefaults.areNotificationsEnabled(this)

    fun isAway(): Boolean = UserPresenceDefaults.isAway(this)

    fun isAwayWithMessage(): Boolean = UserPresenceDefaults.isAwayWithMessage(this)

    fun isDndActive(): Boolean = UserPresenceDefaults.isDndActive(this)

    fun isSnoozeActive(): Boolean = UserPresenceDefaults.isSnoozeActive(this)
}
