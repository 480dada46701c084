/*
 * Logs a failure to mark the feed read, with the throwable attached.
 */
package app.sync2

import logging.AppLog

object MarkReadErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        AppLog.error(error, "Error marking feed read")
    }
}
