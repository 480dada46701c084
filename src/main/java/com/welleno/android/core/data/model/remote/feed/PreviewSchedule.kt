/*
 * Gson-mapped send_at and archive_at values, kept as unparsed strings. Each defaults to null when
 * its key is missing.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PreviewSchedule(
    @SerializedName("send_at")
    var sendAt: String? = null,

    @SerializedName("archive_at")
    var archiveAt: String? = null
)
