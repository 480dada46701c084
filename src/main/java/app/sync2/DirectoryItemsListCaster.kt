/*
 * Retypes a contact-item list as List<DirectoryItem>, returning the same instance without copying.
 */
package app.sync2

import com.welleno.android.core.data.model.ui.directory.DirectoryItem

internal object DirectoryItemsListCaster : (List<DirectoryItem.ContactItem>) -> List<DirectoryItem> {
    override fun invoke(it: List<DirectoryItem.ContactItem>) = it as List<DirectoryItem>
}
