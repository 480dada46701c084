/*
 * Logs at debug level for every SyncResponse the silent basic sync emits; the value goes unused.
 */
package app.sync

import com.welleno.android.core.data.model.ui.SyncResponse
import logging.Logger

internal object SilentBasicSyncNextHandler : (SyncResponse) -> Unit {
    override fun invoke(it: SyncResponse) {
        Logger.AppLog.debug("Silent sync basic data onNext")
    }
}
