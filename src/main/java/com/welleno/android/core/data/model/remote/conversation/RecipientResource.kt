/*
 * Gson model summarising recipients: a list of group strings, guest and app counts that default to
 * zero, and an optional contact id.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class RecipientResource (
    @SerializedName("groups")
    var groups: List<String>? = emptyList(),
    @SerializedName("guest_count")
    var guestCount: Int? = 0,
    @SerializedName("app_count")
    var appCount: Int? = 0,
    @SerializedName("contact_id")
    var contactId: String? = null,
)
