/*
 * Holds GIF search results and a next value; both are nullable.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class GifDataResource(
    @SerializedName("results")
    val results: List<GifSearchResource>?,
    @SerializedName("next")
    val next: String?,
)
