package app.sync2

import app.sync.errors.UnknownUserSyncException
import kk.a_2

internal object SyncErrorReporter : (Throwable) -> Unit {
    /**
     * Wraps every throwable in UnknownUserSyncException instead of passing it on directly.
     */
    override fun invoke(e: Throwable) = a_2.a.d(UnknownUserSyncException(e))
}
