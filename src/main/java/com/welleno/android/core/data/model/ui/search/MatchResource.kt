/*
 * Gson maps the JSON keys field, start and end onto these nullable properties.
 */
package com.welleno.android.core.data.model.ui.search

import com.google.gson.annotations.SerializedName

data class MatchResource (
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("start")
    val start: Int? = 0,
    @SerializedName("end")
    val end: Int? = 0
)
