/*
 * Logs a fixed info line for an unknown-links sync and does not read the response.
 */
package app.sync2

import com.welleno.android.core.data.model.ui.SyncResponse
import timber.log.Timber

internal object SyncUnknownLinksLogger : (SyncResponse) -> Unit {
    override fun invoke(response: SyncResponse) {
        Timber.i("Sync unknown links ")
    }
}
