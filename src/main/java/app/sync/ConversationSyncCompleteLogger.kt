/*
 * Logs a debug message when conversation sync completes; it takes no arguments.
 */
package app.sync

import logging.Logger

internal object ConversationSyncCompleteLogger : () -> Unit {
    override fun invoke() {
        Logger.AppLog.debug("Conversation sync completed.")
    }
}
