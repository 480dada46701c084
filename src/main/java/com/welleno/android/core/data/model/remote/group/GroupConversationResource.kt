package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

/**
 * Representation of a group conversation object as it comes from the network.
 */
data class GroupConversationResource (

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("subject")
    var subject: String? = null,

    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("unread")
    var unread: Boolean = false
)
