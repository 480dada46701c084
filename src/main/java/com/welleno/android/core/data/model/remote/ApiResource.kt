package com.welleno.android.core.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The envelope the API wraps its replies in: the payload under "data", the status code under
 * "code" and paging information under "meta".
 */
data class ApiResource<T>(
    @SerializedName("data")
    @Suppress("UNCHECKED_CAST")
    val data: T = null as T,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("meta")
    val meta: Meta = Meta()
) {
    data class Meta(
        @SerializedName("has_more")
        val hasMore: Boolean = false,

        @SerializedName("page")
        val page: Int = 0
    )
}
