package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

/**
 * One do-not-disturb entry: a daily time window (start_time, end_time) or a snooze between two
 * dates (start_date, end_date), with an optional repeat rule.
 */
data class DoNotDisturbResource(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("start_time")
    val startTime: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("repeat")
    val repeat: String? = null
)
