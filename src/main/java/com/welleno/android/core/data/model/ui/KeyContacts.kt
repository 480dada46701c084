/*
 * Converts a remote key-contacts resource into a UI model holding three separate lists of
 * directory contact items, one per group. from() maps each element through
 * DirectoryItem.ContactItem.from, so order and length carry over, and an empty source list gives
 * an empty result.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.remote.user.KeyContactsResource
import com.welleno.android.core.data.model.ui.directory.DirectoryItem

data class KeyContacts(
    val securityContacts: List<DirectoryItem.ContactItem>,
    val operationsContacts: List<DirectoryItem.ContactItem>,
    val complianceContacts: List<DirectoryItem.ContactItem>
) {
    companion object {
        /**
         * Each group is mapped on its own; no contact is merged or deduplicated across groups.
         */
        fun from(keyContactsResource: KeyContactsResource): KeyContacts {
            val securityContacts =
                keyContactsResource.securityContacts.map(DirectoryItem.ContactItem::from)
            val operationsContacts =
                keyContactsResource.operationsContacts.map(DirectoryItem.ContactItem::from)
            val complianceContacts =
                keyContactsResource.complianceContacts.map(DirectoryItem.ContactItem::from)

            return KeyContacts(
                securityContacts = securityContacts,
                operationsContacts = operationsContacts,
                complianceContacts = complianceContacts
            )
        }
    }
}
