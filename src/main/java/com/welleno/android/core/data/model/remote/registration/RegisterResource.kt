/*
 * Registration payload that carries the user's identifier in either the email field or the
 * phone_mobile field.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import util.isEmail
import util.isNotEmail

data class RegisterResource(
    var email: String? = null,
    @SerializedName("phone_mobile") var phoneMobile: String? = null
) {
    companion object {
        /**
         * takeIf passes the identifier through when the check holds and yields null otherwise, so
         * email and phoneMobile are each filled only by their own check.
         */
        fun fromIdentifier(identifier: String) = RegisterResource(
            email = identifier.takeIf(String::isEmail),
            phoneMobile = identifier.takeIf(String::isNotEmail)
        )
    }
}
