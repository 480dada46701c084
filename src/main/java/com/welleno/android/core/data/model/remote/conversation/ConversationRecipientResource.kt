/*
 * Gson-mapped recipients of a conversation, split into users, groups and app identities. Each list
 * defaults to empty but is nullable.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ConversationRecipientResource(
    @SerializedName("users")
    val users: List<UserIdentifier>? = emptyList(),
    @SerializedName("groups")
    val groups: List<UserIdentifier>? = emptyList(),
    @SerializedName("app_identities")
    val appIdentities: List<UserIdentifier>? = emptyList(),
) {
    /**
     * One id wrapper type is shared by all three lists. The id is mutable and may be null.
     */
    data class UserIdentifier(
        @SerializedName("id")
        var id: String? = null
    )
}
