/*
 * Describes a creator as Gson-mapped JSON: an id, an entity type string and display fields such as
 * name, photo id, title and subtitle.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class AliasCreatorResource(
    @SerializedName("id") var id: String? = null,
    @SerializedName("entity_type") var entityType: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("profile_photo_id") var profilePhotoId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null
)
