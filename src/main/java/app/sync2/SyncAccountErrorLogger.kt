package app.sync2

import kk.a_2

internal object SyncAccountErrorLogger : (Throwable) -> Unit {
    /**
     * Forwards the throwable with a fixed account-sync message and returns Unit.
     */
    override fun invoke(e: Throwable) = a_2.a.e(e, "Error syncing account")
}
