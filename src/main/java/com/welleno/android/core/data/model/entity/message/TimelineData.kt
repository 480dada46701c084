package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * A timeline card: its heading, the line under it and its events.
 */
data class TimelineData(
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("sub_heading")
    val subHeading: String? = null,
    @SerializedName("events")
    val events: List<Event>? = null
)
