/*
 * Describes an integration service parsed by Gson, with its requirements list and organisation
 * auth settings nested inside it.
 */
package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, so requirements may be null.
 */
data class ServiceResource(
  @SerializedName("id") val id: String,
  @SerializedName("name") val name: String?,
  @SerializedName("profile_photo_id") val profilePhotoId: String?,
  @SerializedName("description") val description: String?,
  @SerializedName("help_url") val helpUrl: String?,
  @SerializedName("requirements") val requirements: List<RequirementsResource>?,
  @SerializedName("organisation_auth") val organisationAuth: OrganisationAuthResource?
)
