/*
 * Returns the same contact list, unchanged and uncopied, typed as List<DirectoryItem>.
 */
package app.sync2

import com.welleno.android.core.data.model.ui.directory.DirectoryItem

internal object DirectoryItemsCaster : (List<DirectoryItem.ContactItem>) -> List<DirectoryItem> {
    override fun invoke(it: List<DirectoryItem.ContactItem>) = it as List<DirectoryItem>
}
