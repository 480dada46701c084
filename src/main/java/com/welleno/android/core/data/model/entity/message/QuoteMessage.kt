/*
 * Holds the quoted message as Gson parses it. The derived flags below classify it by messageType.
 * additionalData stays a raw JsonElement, so callers must read it themselves.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class QuoteMessage(
        @SerializedName("conversation_id")
        var conversationId: String? = null,

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("is_mentioned")
        var isIsMentioned: Boolean = false,

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("additional_data")
        var additionalData: JsonElement? = null,

        @SerializedName("message_type")
        var messageType: String? = null,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null,

        @SerializedName("user_id")
        var userId: String? = null,

        @SerializedName("app_identity_id")
        var appIdentityId: String? = null,
) {
    /**
     * True for "attachment" in any letter case; a null messageType gives false.
     */
    val isAttachment: Boolean get() = "attachment".equals(messageType, ignoreCase = true)

    /**
     * Matches "pic" in any case, so "PIC" also counts as a photo.
     */
    val isPhoto: Boolean get() = "pic".equals(messageType, ignoreCase = true)

    /**
     * Unlike the two checks above, this comparison is case-sensitive, so "Rich" gives false.
     */
    val isRich: Boolean get() = messageType == "rich"
}
