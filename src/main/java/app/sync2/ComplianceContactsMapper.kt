/*
 * Turns a key-contacts API response into its compliance contacts by building KeyContacts from the
 * response data and widening the list to DirectoryItem.
 */
package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.KeyContactsResource
import com.welleno.android.core.data.model.ui.KeyContacts
import com.welleno.android.core.data.model.ui.directory.DirectoryItem

internal object ComplianceContactsMapper : (ApiResource<KeyContactsResource>) -> List<DirectoryItem> {
    override fun invoke(it: ApiResource<KeyContactsResource>) =
        KeyContacts.from(it.data).complianceContacts as List<DirectoryItem>
}
