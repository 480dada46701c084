/*
 * Gson-mapped registration status with an optional account. Three flags test status against fixed
 * strings, and identifier picks a contact value from the account's current user.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource
import util.isEmail

data class RegisterStatus(
    @SerializedName("account")
    var account: AccountResource? = null,

    @SerializedName("status")
    var status: String? = null
) {

    /**
     * The comparisons are case-sensitive, and a null status makes all three flags false.
     */
    val isConfirmed: Boolean
        get() = "CONFIRMED" == status
    val isSetupProfile: Boolean
        get() = "SETUP_PROFILE" == status

    val isImported: Boolean
        get() = "IMPORTED" == status

    // The current user's email when it is valid, otherwise their mobile number
    fun identifier(): String?{
        // The result is null when the account is missing, and also when the email fails isEmail
        // and phoneMobile is null.
        return account?.currentUser?.getOrNull()?.takeIf{isEmail(it.email)}?.run {
            email
        }?:account?.currentUser?.getOrNull()?.run {
            phoneMobile
        }
    }
}
