/*
 * Logs the throwable at error level when the silent basic data sync fails.
 */
package app.sync

import logging.Logger

internal object SilentBasicSyncErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.AppLog.error(e, "Silent sync basic data error")
    }
}
