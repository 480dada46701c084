/*
 * Gson maps a JSON state object onto this class, each snake_case key in an annotation filling one
 * nullable String property.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves its property null, and the
 * timestamps stay as unparsed text.
 */
data class MandatoryReadStateResource(
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("paused_at") var pausedAt: String? = null,
    @SerializedName("confirmation_statement_text") var confirmationStatementText: String? = null,
    @SerializedName("confirmation_action") var confirmationAction: String? = null,
    @SerializedName("confirmation_noun") var confirmationNoun: String? = null,
    @SerializedName("confirmation_past") var confirmationPast: String? = null
)
