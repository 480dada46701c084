/*
 * Gson-mapped body carrying a single like flag for a like update.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class LikeUpdateResource(
    @SerializedName("like")
    val like: Boolean
)
