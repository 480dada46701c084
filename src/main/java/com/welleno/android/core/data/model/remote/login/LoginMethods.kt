/*
 * Models the response that lists which sign-in methods an account may use, mapped from JSON by
 * Gson and Serializable so it can be passed between components. The predicates read the method
 * names in data.loginMethods together with accountStatus, nextStatus and the top-level code to
 * pick a sign-in path. The redirect properties read provider URLs from providerRedirects, adding a
 * client_id query parameter for SAML and Office.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginMethods(
        val code: String,
        val message: String,
        val data: LoginMethodsData
) : Serializable {
    /**
     * The first four constants are matched against the top-level code, and the last five against
     * the entries of loginMethods.
     */
    companion object {
        const val GENERIC_EMAIL_REGISTRATION = "GENERIC_EMAIL_REGISTRATION"
        const val ORG_DISABLED = "ORGANISATION_DISABLED_REGISTRATION"
        const val EMAIL_EXISTS = "EMAIL_EXISTS"
        const val ACCOUNT_DISABLED = "ACCOUNT_DISABLED"

        const val OTP = "OTP"
        const val OFFICE365 = "OFFICE365"
        const val PASSWORD = "PASSWORD"
        const val GOOGLE = "GOOGLE"
        const val SAML = "SAML"
    }

    /**
     * isGeneric and setupOrg are nullable; the isGeneric and isSetupOrg wrappers below read null
     * as false.
     */
    data class LoginMethodsData(
            @SerializedName("account_status") val accountStatus: String?,
            @SerializedName("next_status") val nextStatus: String,
            @SerializedName("email") val email: String?,
            @SerializedName("phone_mobile") val phoneMobile: String?,
            @SerializedName("login_methods") val loginMethods: List<String>,
            @SerializedName("provider_redirects") val providerRedirects: Map<String,String>?,
            @SerializedName("is_generic") val isGeneric: Boolean?,
            @SerializedName("create_org") val setupOrg: Boolean?
    ) : Serializable

    private fun doesntContainOtp() = !data.loginMethods.contains(OTP)

    fun isOtp() = data.loginMethods.contains(OTP)

    /**
     * The list must hold exactly one entry, so ["GOOGLE", "PASSWORD"] gives false.
     */
    fun isGoogleProviderOnly() = hasGoogle() && isSingleOption()

    fun isOfficeProviderOnly() = hasOffice() && isSingleOption()

    private fun isImported() = "IMPORTED" == data.accountStatus

    fun isOtpOnly() = hasOtp() && isSingleOption()

    fun isConfirmed() = "CONFIRMED" == data.accountStatus

    /**
     * Status VERIFY with ["PASSWORD"] gives true even without OTP listed; VERIFY with only
     * ["GOOGLE"] is provider-only, so false; CONFIRMED needs OTP in the list.
     */
    fun hasOtp() = ((isVerify() || isImported()) && !isProviderOnly()) || (data.loginMethods.contains(OTP) && isConfirmed())

    /** Is the account status returned in login/methods set to verify */
    private fun isVerify() = "VERIFY" == data.accountStatus

    /** Is the next status or the account status returned in login/methods set to verify */
    fun isVerifyOrNextStatusVerify() = "VERIFY" == data.nextStatus || isVerify()

    fun isWaitingList() = data.nextStatus == "WAITING_LIST"

    /**
     * Returned as stored, with no client_id added, and null when there is no "google" entry.
     */
    val googleRedirect
        get() = data.providerRedirects?.get("google")

    val samlRedirect: String
        get() = appendClientId(data.providerRedirects?.get("saml"))

    private fun appendClientId(param: String?): String {
        return "${param}${if(param?.contains("?") == true) "&" else "?"}client_id=kimono-android"
    }

    val officeRedirect: String
        get() = appendClientId(data.providerRedirects?.get("o365"))

    fun hasPassword() = data.loginMethods.contains(PASSWORD)

    fun hasGoogle() = data.loginMethods.contains(GOOGLE)

    fun hasOffice() = data.loginMethods.contains(OFFICE365)

    fun hasSaml() = data.loginMethods.contains(SAML)

    /**
     * Counts only Google and Office; SAML is not included here.
     */
    fun hasProvider() = hasOffice() || hasGoogle()

    fun isSingleOption() = data.loginMethods.size == 1

    /** Google, Office or SAML is offered, with neither password nor OTP */
    fun isProviderOnly() = (hasGoogle() || hasOffice() || hasSaml()) && !hasPassword() && doesntContainOtp()

    fun isGeneric() = data.isGeneric ?: false

    fun isSetupOrg() = data.setupOrg ?: false

    fun isGenericEmailDisabled() = GENERIC_EMAIL_REGISTRATION == code

    fun isOragnisationDisabled() = ORG_DISABLED == code

    fun isAccountDisabled() = ACCOUNT_DISABLED == code
}
