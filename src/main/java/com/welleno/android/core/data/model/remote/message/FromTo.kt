/*
 * Integer from and to bounds, used as the ranges of a highlight.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class FromTo(
    @SerializedName("from") val from: Int,
    @SerializedName("to") val to: Int
)
