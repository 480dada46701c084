/*
 * Gson-mapped summary of a creator, carrying a required id plus optional names, job title, photo
 * and icon references, provider details, category and department, each read from its snake_case
 * JSON key.
 */
package com.welleno.android.core.data.model.remote.base

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null and has no default; every other field is nullable and defaults to null, so
 * callers must handle absent values.
 */
data class LightweightCreatorResource(
    @SerializedName("id")
    val id: String,
    @SerializedName("entity_type")
    var entityType: String? = null,
    @SerializedName("company_name")
    var companyName: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("second_name")
    var secondName: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("job_title")
    var jobTitle: String? = null,
    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,
    @SerializedName("initials")
    var initials: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("provider_id")
    var providerId: String? = null,
    @SerializedName("provider_name")
    var providerName: String? = null,
    @SerializedName("provider_profile_photo_id")
    var providerProfilePhotoId: String? = null,
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("department_name")
    var departmentName: String? = null
)
