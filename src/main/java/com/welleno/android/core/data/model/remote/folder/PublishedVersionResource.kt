/*
 * Gson deserializes a published-version JSON object into this holder of ten read-only nullable
 * String properties, each keyed by the snake_case name in its annotation.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * Ids such as featuredImageId and pageBodyId are plain strings, and the three timestamps remain
 * unparsed text, so callers must parse them.
 */
data class PublishedVersionResource(
    @SerializedName("version_id") val versionId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("creator_id") val creatorId: String? = null,
    @SerializedName("author_id") val authorId: String? = null,
    @SerializedName("featured_image_id") val featuredImageId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("page_body_id") val pageBodyId: String? = null
)
