/*
 * Request body that sends the organisation name under the organisation_name JSON key.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class RegisterOrganisation(
    @SerializedName("organisation_name")
    var organization: String
)
