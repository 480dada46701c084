/*
 * Holds connection details from JSON: a status, a numeric relationship strength defaulting to 0.0,
 * and an optional direct chat id.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class ConnectionResource(

    @SerializedName("connection_status")
    var connectionStatus: String? = null,

    @SerializedName("relationship_strength")
    var relationshipStrength: Double = 0.0,

    @SerializedName("direct_chat_id")
    var directChatId: String? = null
)
