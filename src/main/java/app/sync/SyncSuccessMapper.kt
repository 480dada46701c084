/*
 * Maps any ApiResource to SyncResponse.Success whatever it holds, so this mapping itself never
 * reports failure.
 */
package app.sync

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse

internal object SyncSuccessMapper : (ApiResource<Any>) -> SyncResponse {
    override fun invoke(it: ApiResource<Any>) = SyncResponse.Success
}
