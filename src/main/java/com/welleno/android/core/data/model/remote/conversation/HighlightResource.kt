/*
 * Gson model carrying a highlight time as a nullable, unparsed string.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class HighlightResource (
    @SerializedName("highlighted_at")
    val highlightedAt: String? = null,
)
