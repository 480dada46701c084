/*
 * Logs a failed account sync as an error with its throwable.
 */
package app.sync2

import timber.log.Timber

internal object SyncAccountErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e, "Error syncing account")
}
