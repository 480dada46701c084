/*
 * Holds one connection's Gson-mapped status, direct chat id, relationship strength and label, read
 * from snake_case JSON keys.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

data class ConnectionResource(
    @SerializedName("connection_status") var connectionStatus: String? = null,
    @SerializedName("direct_chat_id") var directChatId: String? = null,
    @SerializedName("relationship_strength") var relationshipStrength: Double? = 0.0,
    @SerializedName("label") var label: String? = null
)
