/*
 * Logs the throwable at error level when syncing users fails.
 */
package app.sync

import logging.Logger

internal object UserSyncErrorLogger: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.AppLog.error(e, "Error syncing users")
    }
}
