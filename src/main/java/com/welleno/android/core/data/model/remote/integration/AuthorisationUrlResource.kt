/*
 * Gson copies the JSON authorization_url key into authorisationUrl.
 */
package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

data class AuthorisationUrlResource(
  @SerializedName("authorization_url") val authorisationUrl: String
)
