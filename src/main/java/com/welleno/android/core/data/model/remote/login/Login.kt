/*
 * Builds token request bodies for three grant types; each companion factory fixes grantType and
 * fills only the fields that grant needs, leaving the other optional fields at their defaults.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("grant_type")
    val grantType: String,
    val username: String? = null,
    val password: String? = null,
    val code: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("device_name")
    val deviceName: String = "kimono-android",
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("client_secret")
    val clientSecret: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
) {
    companion object {
        /**
         * JvmStatic lets Java callers write Login.password(...) without going through Companion.
         */
        @JvmStatic
        fun password(
            email: String,
            password: String,
            deviceId: String?
        ): Login = Login(grantType = "password", username = email, password = password, deviceId = deviceId)

        /**
         * Both code and deviceId may be null; no username or password is sent.
         */
        @JvmStatic
        fun authorizationCode(
            code: String?,
            deviceId: String?
        ): Login = Login(grantType = "authorization_code", code = code, deviceId = deviceId)

        /**
         * Exchanges a previously issued refresh token, which may be null, for new tokens.
         */
        @JvmStatic
        fun refreshToken(
            refreshToken: String?,
            deviceId: String?
        ): Login = Login(grantType = "refresh_token", deviceId = deviceId, refreshToken = refreshToken)
    }
}
