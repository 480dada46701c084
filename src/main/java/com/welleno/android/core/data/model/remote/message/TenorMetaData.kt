/*
 * Carries one optional id, serialized by Gson under the id key.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class TenorMetaData(
    @SerializedName("id")
    var id: String? = null
)
