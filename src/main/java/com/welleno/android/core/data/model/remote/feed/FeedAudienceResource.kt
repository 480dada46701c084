/*
 * Gson-mapped entry for one audience recipient, with an optional creation time and optional
 * entries for who added them and their alias.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * recipient is the only non-nullable field, and the other three default to null.
 */
data class FeedAudienceResource(
    @SerializedName("recipient")
    val recipient: LightweightRecipientResource,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("added_by")
    val addedBy: LightweightRecipientResource? = null,

    @SerializedName("added_by_alias")
    val addedByAlias: LightweightRecipientResource? = null,
)
