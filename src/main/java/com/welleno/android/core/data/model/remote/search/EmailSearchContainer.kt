/*
 * Wraps the emails found under the JSON key results, plus the response's hasMore flag.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class EmailSearchContainer(
    @SerializedName("results") val emails: List<EmailDataResource>? = emptyList(),
    @SerializedName("hasMore") val hasMore: Boolean? = null
)
