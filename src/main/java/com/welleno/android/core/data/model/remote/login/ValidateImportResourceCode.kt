/*
 * Holds the result of checking an import code, including whether an OTP went to email or mobile.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName

data class ValidateImportResourceCode (
    @SerializedName("requires_contact_details") val requiresContactDetails: Boolean,
    @SerializedName("otp_sent_to_email") val otpSentToEmail: Boolean? = null,
    @SerializedName("otp_sent_to_phone_mobile") val otpSentToPhoneMobile: Boolean? = null
)
