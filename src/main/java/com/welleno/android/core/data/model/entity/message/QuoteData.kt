/*
 * Describes a quoted message with its type and origin details. Unlike the message payloads, the
 * original subject and sender keys are camelCase in the JSON.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class QuoteData(
    @SerializedName("message")
    var message: QuoteMessage? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("originalConversationSubject")
    var originalConversationSubject: String? = null,
    @SerializedName("originalSenderDisplayName")
    var originalSenderDisplayName: String? = null,
)
