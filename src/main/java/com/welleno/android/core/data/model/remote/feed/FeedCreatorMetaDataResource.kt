/*
 * Gson model that pairs an optional creator with an optional alias, read from the JSON keys
 * creator and alias.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource

data class FeedCreatorMetaDataResource(
    @SerializedName("creator")
    var creator: LightweightCreatorResource? = null,
    @SerializedName("alias")
    var alias: AliasCreatorResource? = null,
)
