/*
 * Highlight with its FromTo ranges and an optional highlighted_at time, kept as an unparsed
 * string.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class HighlightMessageResource(
    @SerializedName("highlighted_at") val highlightedAt: String? = null,
    @SerializedName("ranges") val ranges: List<FromTo>
)
