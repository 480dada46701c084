/*
 * Request body that sends a nullable Option under the JSON key reaction.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import app.option.Option

data class ReactionUpdateResource(
    @SerializedName("reaction")
    val reactionType: Option<String>?
)
