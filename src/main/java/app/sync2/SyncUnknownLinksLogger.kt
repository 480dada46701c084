package app.sync2

import com.welleno.android.core.data.model.ui.SyncResponse
import kk.a_2

internal object SyncUnknownLinksLogger : (SyncResponse) -> Unit {
    /**
     * Ignores the response contents and passes on only a fixed message.
     */
    override fun invoke(response: SyncResponse) {
        a_2.a.j("Sync unknown links ")
    }
}
