/*
 * Maps any SyncResponse to an ApiResource wrapping a default-constructed ConversationDataResource,
 * so nothing from the incoming response is carried over.
 */
package app.sync

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.ui.SyncResponse

internal object ConversationDataMapper : (SyncResponse) -> ApiResource<ConversationDataResource> {
    override fun invoke(it: SyncResponse) = ApiResource(data = ConversationDataResource())
}
