/*
 * Wraps one page of document search results, with hasMore telling whether more pages follow; both
 * fields are nullable.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class DocumentSearchContainer(
    @SerializedName("results")
    val documents: List<DocumentDataResource>? = listOf(),

    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
