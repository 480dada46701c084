/*
 * Holds an organisation's auth settings for a service, read from the organisation_auth object
 * inside ServiceResource.
 */
package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable and there are no defaults, so any other key missing from the JSON is
 * left null.
 */
data class OrganisationAuthResource(
  @SerializedName("id") val id: String,
  @SerializedName("organisation_id") val organisationId: String?,
  @SerializedName("service_id") val serviceId: String?,
  @SerializedName("client_id") val clientId: String?,
  @SerializedName("client_secret") val clientSecret: String?,
  @SerializedName("instance_url") val instanceUrl: String?,
  @SerializedName("account_type") val accountType: String?,
  @SerializedName("enabled") val enabled: Boolean?,
  @SerializedName("default_scope") val defaultScope: String?
)
