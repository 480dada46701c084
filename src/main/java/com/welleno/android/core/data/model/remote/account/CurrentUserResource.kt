package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the account reply carries it under "current_user".
 */
data class CurrentUserResource(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("company_name")
    val companyName: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("second_name")
    val secondName: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("initials")
    val initials: String? = null,
    @SerializedName("job_title_id")
    val jobTitleId: String? = null,
    @SerializedName("job_title")
    val jobTitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("profile_photo_id")
    val profilePhotoId: String? = null,
    @SerializedName("user_presence_status")
    val userPresenceStatus: String? = null,
    @SerializedName("user_presence_message")
    val userPresenceMessage: String? = null,
    @SerializedName("organisation_uuid")
    val organisationUuid: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("connectable")
    val connectable: Boolean? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("skype_name")
    val skypeName: String? = null,
    @SerializedName("phone_work")
    val phoneWork: String? = null,
    @SerializedName("phone_mobile")
    val phoneMobile: String? = null,
    @SerializedName("connection_string")
    val connectionString: String? = null,
    @SerializedName("company_id")
    val companyId: String? = null,
    @SerializedName("department_id")
    val departmentId: String? = null,
    @SerializedName("department_name")
    val departmentName: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("location_name")
    val locationName: String? = null,
    @SerializedName("manager_id")
    val managerId: String? = null
)
