/*
 * Logs a failed account patch as an error, keeping the throwable.
 */
package app.sync2

import timber.log.Timber

internal object PatchAccountErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e, "Error patching account.")
}
