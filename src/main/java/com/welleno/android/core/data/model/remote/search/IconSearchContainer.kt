package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * The icon a search for a connected service returns: its id and address.
 */
data class IconSearchContainer(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null
)
