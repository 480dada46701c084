/*
 * Holds one conversation group read from JSON: its required id, display name, profile photo id and
 * initials.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Every field except id defaults to null.
 */
data class ConversationGroupResource(
    @SerializedName(value = "id")
    var id : String,

    @SerializedName(value = "display_name")
    var displayName : String? = null,

    @SerializedName(value = "profile_photo_id")
    var profilePhotoId : String? = null,

    @SerializedName(value = "initials")
    var initials : String? = null

)
