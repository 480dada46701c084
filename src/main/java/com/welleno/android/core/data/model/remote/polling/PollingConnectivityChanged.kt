/*
 * Gson model for a connectivity-change polling payload with four optional string lists, each read
 * from the JSON key matching its property name and left null when that key is omitted.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingConnectivityChanged(
    @SerializedName("connected") var connected: List<String>? = null,
    @SerializedName("disconnected") var disconnected: List<String>? = null,
    @SerializedName("favourited") var favourited: List<String>? = null,
    @SerializedName("unfavourited") var unfavourited: List<String>? = null
)
