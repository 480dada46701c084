/*
 * Search response envelope: code and message map by their property names, and data and pageToken
 * default to an empty item and an empty string.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class SearchResource(
    val code: String? = null,
    val message: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
    @SerializedName("data") var data: SearchResourceItem = SearchResourceItem(),
    @SerializedName("pageToken") var pageToken: String = ""
)
