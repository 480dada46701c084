/*
 * Logs a debug message for each SyncResponse from a user sync, ignoring its content.
 */
package app.sync

import com.welleno.android.core.data.model.ui.SyncResponse
import logging.Logger

internal object UserSyncSuccessHandler : (SyncResponse) -> Unit {
    override fun invoke(it: SyncResponse) {
        Logger.AppLog.debug("Successfully synced users")
    }
}
