/*
 * Holds an error body returned by the server, with every field optional. fromErrorMessage parses a
 * raw JSON string and returns null instead of throwing on malformed input. Each predicate returns
 * false when the field it checks is null.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

data class ServerError(
        @SerializedName("error") val error: String? = null,
        @SerializedName("error_description") val errorDescription: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("data") val data: Map<String, String>? = null,
        @SerializedName("request_id") val requestId: String? = null
) {
    companion object {
        @JvmStatic
        fun fromErrorMessage(error: String) = try { Gson().fromJson(error, ServerError::class.java) } catch (e: JsonSyntaxException) { null }
    }

    /**
     * Use these instead of double bang calling error so that if error is null, its not taken as true.
     */
    fun isInvalidGrant() = "invalid_grant" == error

    /**
     * A substring test, so any description containing authorization_code matches.
     */
    fun isAuthorizationCode() = errorDescription?.contains("authorization_code") == true

    fun isInsufficientPrivileges() = code?.contains("INSUFFICIENT_PRIVILEGES") == true

    /**
     * Only the presence of the key counts, whatever its value.
     */
    fun isMalformedPassword() = data?.containsKey("password") == true

    fun isOrganisationDisabledRegistration() = data?.containsKey("ORGANISATION_DISABLED_REGISTRATION") == true
}
