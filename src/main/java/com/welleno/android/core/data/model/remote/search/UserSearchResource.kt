/*
 * Holds one user hit from search, filled by Gson from snake_case JSON keys; every field is
 * nullable and mutable.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class UserSearchResource(
	@SerializedName("id")
    var id: String? = null,

	@SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,

	@SerializedName("display_name")
    var displayName: String? = null,

	@SerializedName("initials")
    var initials: String? = null
)
