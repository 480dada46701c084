/*
 * Logs the throwable at error level with a fixed folder-saving polling message.
 */
package app.sync

import logging.Logger

internal object FolderPollingErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.AppLog.error(error, "Polling error, saving folder")
    }
}
