/*
 * Remote form of a post type, mapped by Gson under its snake_case keys. The first eight
 * constructor values are required, and the display fields after them are optional and mutable. The
 * companion's from is the reverse path: it builds this shape from a UI PostType.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.feed.PostType

data class PostTypeResource(
    @SerializedName("id") val id: String,
    @SerializedName("organisation_id") val organisationId: String?,
    @SerializedName("category") val category: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("color") val color: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("deleted_at") val deletedAt: String?,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("placeholder")
    var placeholder: String? = null,

    @SerializedName("display_index")
    var displayIndex: Int? = null,

    @SerializedName("can_post")
    var canPost: Boolean? = false
) {
    companion object {
        /**
         * Null category, getIcon() or color values become empty strings so they fit the non-null
         * fields. For example, a PostType whose color is null yields color "". The deletedAt value
         * is passed through toString(), and the other fields are copied as they are.
         */
        fun from(postType: PostType): PostTypeResource =
            PostTypeResource(
                id = postType.id,
                organisationId = postType.organisationId,
                category = postType.category ?: "",
                name = postType.name,
                icon = postType.getIcon() ?: "",
                color = postType.color ?: "",
                isDefault = postType.isDefault,
                deletedAt = postType.deletedAt.toString(),
                label = postType.label,
                placeholder = postType.placeholder,
                displayIndex = postType.displayIndex,
                canPost = postType.canPost
            )
    }
}
