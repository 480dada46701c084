/*
 * Holds one chat row of type 2, which sorts by display name ignoring case.
 */
package com.welleno.android.core.data.model.ui.groups

import java.util.Locale

data class ChatItem(
    override var id: String? = null,
    override var displayName: String? = null,
    override var profilePhotoId: String? = null,
    var state: String? = null,
    var unread: Boolean? = false
) : GroupChat, Comparable<ChatItem> {
    override val type: Int
        get() = 2

    override fun compareTo(other: ChatItem): Int {
        // A null own name returns 0, equal to everything, and a null other name compares as empty.
        return displayName?.lowercase(Locale.getDefault())
            ?.compareTo(other.displayName?.lowercase(Locale.getDefault()) ?: "") ?: 0
    }
}
