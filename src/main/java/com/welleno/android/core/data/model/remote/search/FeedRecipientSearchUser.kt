/*
 * Gson maps one result's user and existing_recipient flag here; absent keys leave both null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchUser(
    @SerializedName("user")
    var user: LightweightUserResource? = null,
    @SerializedName("existing_recipient")
    var existingRecipient: Boolean? = null
)
