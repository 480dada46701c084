/*
 * Holds one linked account parsed from JSON, with its ServiceResource nested under service.
 */
package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * Every parameter has a default, so Gson can use the no-arg constructor, and a key missing from
 * the JSON keeps its default.
 */
data class LinkedAccountResource (
  @SerializedName("id") val id: String = "",
  @SerializedName("user_id") val userId: Option<String> = Option.None(),
  @SerializedName("external_account_id") val externalAccountId: Option<String> = Option.None(),
  @SerializedName("requires_reauthentication") val requiresReauthentication: Option<Boolean> = Option.None(),
  @SerializedName("service") val service: Option<ServiceResource> = Option.None()
)
