/*
 * Logs the throwable at error level when conversations fail to sync.
 */
package app.sync

import logging.Logger

internal object ConversationSyncErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.AppLog.error(it, "Conversations failed to sync.")
    }
}
