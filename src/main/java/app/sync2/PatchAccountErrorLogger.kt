package app.sync2

import kk.a_2

internal object PatchAccountErrorLogger : (Throwable) -> Unit {
    /**
     * Forwards the throwable with a fixed patch-account message and returns nothing.
     */
    override fun invoke(e: Throwable) = a_2.a.e(e, "Error patching account.")
}
