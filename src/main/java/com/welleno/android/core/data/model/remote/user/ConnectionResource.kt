/*
 * Connection details with another user; every field is nullable and defaulted.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class ConnectionResource(
    @SerializedName("connection_status")
    val connectionStatus: String? = null,
    @SerializedName("direct_chat_id")
    val directChatId: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("relationship_strength")
    val relationshipStrength: Double? = 0.0,
)
