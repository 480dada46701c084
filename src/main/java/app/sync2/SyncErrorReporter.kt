/*
 * Logs a sync failure by wrapping it in UnknownUserSyncException, with no message.
 */
package app.sync2

import app.sync.errors.UnknownUserSyncException
import timber.log.Timber

internal object SyncErrorReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(UnknownUserSyncException(e))
}
