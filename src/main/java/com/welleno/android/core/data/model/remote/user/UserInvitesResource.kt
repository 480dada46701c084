/*
 * Wraps a list of invites, each with an email, mobile phone and organisation ID.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class UserInvitesResource(
    @SerializedName("user_invites")
    var userInvites: List<UserInvite>? = listOf()
) {
    data class UserInvite(
        @SerializedName("email")
        var email: String? = null,

        @SerializedName("phone_mobile")
        var phoneMobile: String? = null,

        @SerializedName("organisation_id")
        var organisationId: String? = null
    )
}
