/*
 * Gson-mapped minimal recipient record where only id is required and the type, display name and
 * photo id may be absent.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class LightweightRecipientResource(
        @SerializedName("id")
        val id: String,

        @SerializedName("entity_type")
        val entityType: String? = null,

        @SerializedName("display_name")
        val displayName: String? = null,

        @SerializedName("profile_photo_id")
        val profilePhotoId: String? = null
)
