package app.sync2

import kk.a_2

internal object SyncUnknownLinksErrorLogger : (Throwable) -> Unit {
    /**
     * Forwards the throwable together with a fixed message.
     */
    override fun invoke(e: Throwable) {
        a_2.a.e(e, "Sync unknown links error")
    }
}
