/*
 * Logs at info level for each SyncResponse from a mandatory reads refresh, ignoring its content.
 */
package app.sync

import com.welleno.android.core.data.model.ui.SyncResponse
import logging.Logger

internal object MandatoryReadsRefreshHandler : (SyncResponse) -> Unit {
    override fun invoke(it: SyncResponse) {
        Logger.AppLog.info("Refreshed mandatory reads.")
    }
}
