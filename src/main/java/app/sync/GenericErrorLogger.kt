/*
 * Logs any throwable at error level under the fixed message "error".
 */
package app.sync

import logging.Logger

internal object GenericErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.AppLog.error(e, "error")
    }
}
