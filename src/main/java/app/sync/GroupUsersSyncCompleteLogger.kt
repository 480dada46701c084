/*
 * Logs a failed group user sync at debug level, embedding the error's text.
 */
package app.sync

import logging.Logger

internal object GroupUsersSyncCompleteLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.AppLog.debug("Sync group users failed: $e")
    }
}
