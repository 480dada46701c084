/*
 * Carries the fields for creating a group, each optional and null by default, serialized by Gson
 * under snake_case keys.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads lets Java callers pass only the leading arguments.
 */
data class CreateGroupResource @JvmOverloads constructor(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("users")
    val users: List<String>? = null,

    @SerializedName("visibility")
    val visibility: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("profile_photo_id")
    val profilePhotoId: String? = null
)
