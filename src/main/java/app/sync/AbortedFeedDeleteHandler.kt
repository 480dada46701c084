/*
 * Logs at info level after an aborted feed event is deleted, ignoring the Boolean.
 */
package app.sync

import logging.Logger

internal object AbortedFeedDeleteHandler : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        Logger.AppLog.info("Deleted aborted feed event")
    }
}
