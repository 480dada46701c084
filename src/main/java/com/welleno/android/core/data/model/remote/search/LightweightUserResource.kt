package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A user reduced to what a list row shows.
 */
data class LightweightUserResource(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("profile_photo_id")
    val profilePhotoId: String? = null,
    @SerializedName("initials")
    val initials: String? = null,
    @SerializedName("job_title")
    val jobTitle: String? = null,
    @SerializedName("department_name")
    val departmentName: String? = null,
    @SerializedName("company_name")
    val companyName: String? = null,
    @SerializedName("user_presence_status")
    val userPresenceStatus: String? = null
)
