/*
 * Logs a failed feed item patch at error level, with its throwable.
 */
package app.sync2

import logging.AppLog

object PatchFeedItemErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        AppLog.error(error, "Error patching feed item")
    }
}
