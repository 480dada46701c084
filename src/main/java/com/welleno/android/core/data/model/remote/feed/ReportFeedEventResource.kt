/*
 * Gson model of a reported feed event, holding its id, body text and optional live data.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class ReportFeedEventResource(
    @SerializedName("id")
    val id: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("live_data")
    val liveData: LiveDataResource? = null
)
