/*
 * Holds one feed card resource as Gson parses it: card and body stay raw JSON trees, while live
 * data is typed.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CardKitResource(
    val card: JsonElement?,
    val body: JsonElement?,
    @SerializedName("creator_card") val creatorCard: JsonObject?,
    @SerializedName("live_data") val liveData: LiveDataResource?
)
