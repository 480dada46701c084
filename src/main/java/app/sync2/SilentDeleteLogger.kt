/*
 * Logs a silent delete at info level, whether or not success is true.
 */
package app.sync2

import logging.AppLog

object SilentDeleteLogger : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {

        AppLog.info("Silently deleted feed event")
    }
}
