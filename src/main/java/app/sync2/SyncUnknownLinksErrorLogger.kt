/*
 * Logs an unknown-links sync failure as an error, including its throwable.
 */
package app.sync2

import timber.log.Timber

internal object SyncUnknownLinksErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Sync unknown links error")
    }
}
