/*
 * Describes one acknowledgement entry: a user id plus optional timestamp text and profile details,
 * each bound to a snake_case JSON key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Only userId lacks a default, so every other field may be left out.
 */
data class AcknowledgementResource(
    @SerializedName("user_id") val userId: String,
    @SerializedName("acknowledged_at") val acknowledgedAt: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("company_name") val companyName: String? = null
)
