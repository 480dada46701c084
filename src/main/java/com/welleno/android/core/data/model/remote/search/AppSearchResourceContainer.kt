/*
 * Holds one page of app search results from JSON results and hasMore; apps defaults to an empty
 * list.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.app.AppDataResource

data class AppSearchResourceContainer(
    @SerializedName("results")
    val apps: List<AppDataResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
