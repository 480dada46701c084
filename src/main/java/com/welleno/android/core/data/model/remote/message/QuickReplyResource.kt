/*
 * Holds one quick-reply option mapped to JSON by Gson; type and label are required, while reply
 * text and client action are optional.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class QuickReplyResource(
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("reply_text")
    val replyText: String? = null,
    @SerializedName("client_action")
    val clientAction: String? = null
)
