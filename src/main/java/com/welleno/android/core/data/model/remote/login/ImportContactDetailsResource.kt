/*
 * Import request body keyed by an import code, carrying an email, a mobile number, or neither.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName
import util.isEmail

data class ImportContactDetailsResource(
    @SerializedName("import_code")
    val importCode: String,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone_mobile")
    val phoneMobile: String? = null
) {
    /**
     * Returns email when isEmail accepts it, otherwise phoneMobile, which may itself be null.
     */
    fun identifier(): String? {
        return if (isEmail(email)) {
            email
        } else {
            phoneMobile
        }
    }
}
