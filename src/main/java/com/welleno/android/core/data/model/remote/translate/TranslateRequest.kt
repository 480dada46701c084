/*
 * Request body for a translation; from, to, text and hash are serialized under their own property
 * names.
 */
package com.welleno.android.core.data.model.remote.translate

import com.google.gson.annotations.SerializedName

data class TranslateRequest(
    val from: String,
    val to: String,
    val text: String,
    val hash: String,
    @SerializedName("is_markdown")
    val isMarkdown: Boolean
)
