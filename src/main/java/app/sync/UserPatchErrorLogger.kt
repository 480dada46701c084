/*
 * Logs the throwable at error level when patching a user account fails.
 */
package app.sync

import logging.Logger

internal object UserPatchErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.AppLog.error(e, "Error patching user account")
    }
}
