/*
 * JSON body holding one mutable comments_closed flag, false by default.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedCommentsClosedResource(
    @SerializedName("comments_closed")
    var commentsClosed: Boolean = false,
)
