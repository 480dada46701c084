/*
 * Mutable request body for profile registration fields, all nullable and defaulting to null,
 * mapped to snake_case JSON keys.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class RegisterProfile(
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("second_name") var secondName: String? = null,
    @SerializedName("password") var password: String? = null
)
