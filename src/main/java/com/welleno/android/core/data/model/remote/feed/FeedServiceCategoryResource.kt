/*
 * Gson-mapped flag telling whether a feed service category, keyed by category_id, is enabled.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedServiceCategoryResource(
    @SerializedName("category_id")
    val category: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = false
)
