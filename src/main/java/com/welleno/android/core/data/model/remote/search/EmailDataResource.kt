/*
 * Holds one email returned by search, mapped from JSON by Gson using the serialized key names. The
 * sender and attachments sit in nested types, and the class extends Matches.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches

/**
 * hasAttachments defaults to false and attachments to an empty list. All other fields start null,
 * so an email built without them reads as having none.
 */
data class EmailDataResource(
    @SerializedName("id") var id: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("subject") var subject: String? = null,
    @SerializedName("body_preview") var bodyPreview: String? = null,
    @SerializedName("from") var from: FromResource? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("has_attachments") var hasAttachments: Boolean? = false,
    @SerializedName("attachments") var attachments: List<AttachmentResource>? = emptyList(),
    @SerializedName("email_source") var emailSource: String? = null
) : Matches() {
    data class FromResource(
        @SerializedName("email") var email: String?,
        @SerializedName("display_name") var displayName: String?
    )

    /**
     * These keys are camelCase, unlike the snake_case keys used by the enclosing email.
     */
    data class AttachmentResource(
        @SerializedName("id") val id: String? = null,
        @SerializedName("mimeType") val mimeType: String? = null,
        @SerializedName("downloadUrl") val downloadUrl: String? = null,
        @SerializedName("fileName") val fileName: String? = null
    )
}
