/*
 * Carries an access and refresh token pair, mapped to snake_case JSON keys and Serializable.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccessToken(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("refresh_token")
    val refreshToken: String = ""
) : Serializable {
}
