/*
 * Gson-mapped live data resource whose nested body sections stay a raw JsonElement, with
 * converters that build this shape from the LiveData entity.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.feed.LiveData

data class LiveDataResource(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("data_type")
    val dataType: String? = null,

    @SerializedName("data")
    var data: List<LiveDataBodyResource>? = null
) {
    companion object {
        /**
         * Returns null for a null entity; otherwise copies id and dataType and maps each body
         * through LiveDataBodyResource.from, keeping a null data list null.
         */
        fun from(liveData: LiveData?): LiveDataResource? =
            liveData?.let {
                LiveDataResource(
                    liveData.id,
                    liveData.dataType,
                    it.data?.map { LiveDataBodyResource.from(it) }
                )
            }
    }

    data class LiveDataBodyResource(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("sections")
        var sections: JsonElement? = null
    ) {
        companion object {
            /**
             * Copies id and hands sections across without converting it.
             */
            fun from(liveDataBody: LiveData.LiveDataBody) =
                LiveDataBodyResource(
                    liveDataBody.id,
                    liveDataBody.sections
                )
        }
    }
}
