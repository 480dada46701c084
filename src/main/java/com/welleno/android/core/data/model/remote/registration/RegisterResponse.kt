/*
 * Gson fills this registration reply from JSON id and account_status; absent fields stay null.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("id")
    var userId: String? = null,

    @SerializedName("account_status")
    var accountStatus: String? = null
)
