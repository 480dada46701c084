/*
 * Carries the fields sent to update a group; null fields, which Gson skips by default, are left
 * out of the serialized JSON.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class GroupUpdateResource @JvmOverloads constructor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("feed_posting_restriction")
    val feedPostingRestriction: String? = null
)
