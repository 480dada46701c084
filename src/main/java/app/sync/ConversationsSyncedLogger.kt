/*
 * Logs a debug message for each SyncResponse it receives, without reading the response.
 */
package app.sync

import com.welleno.android.core.data.model.ui.SyncResponse
import logging.Logger

internal object ConversationsSyncedLogger : (SyncResponse) -> Unit {
    override fun invoke(it: SyncResponse) {
        Logger.AppLog.debug("Conversations synced successfully.")
    }
}
