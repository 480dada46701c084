package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

/**
 * Used to send to the backend when authenticating with Google
 */
data class GoogleAuthBody(

    @SerializedName("email")
    val email: String,

    @SerializedName("server_auth_code")
    val serverAuthCode: String
)
