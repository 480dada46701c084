/*
 * Wraps the list of post types that the JSON carries under its post_types key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PostTypesResource(
    @SerializedName("post_types") val postTypes: List<PostTypeResource>
)
