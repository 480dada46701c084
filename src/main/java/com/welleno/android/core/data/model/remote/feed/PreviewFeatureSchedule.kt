/*
 * Gson-mapped from and to values, kept as unparsed strings. Both stay null when their keys are
 * absent.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PreviewFeatureSchedule(
    @SerializedName("from")
    var from: String? = null,

    @SerializedName("to")
    var to: String? = null
)
