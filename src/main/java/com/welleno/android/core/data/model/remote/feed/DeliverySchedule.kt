/*
 * Holds a message's send and archive times as raw strings and tells whether sending lies ahead.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.local.convertor.DateTimeConverter

data class DeliverySchedule(
        @SerializedName("send_at") var sendAt: String? = null,
        @SerializedName("archive_at") var archiveAt: String? = null ) {

    /**
     * False when sendAt is null or the converter yields null for it.
     */
    fun isScheduledInFuture(): Boolean {
        sendAt?.let {
            DateTimeConverter.fromTimestamp(it)?.let{ dm ->
                return dm.isAfterNow()
            }
        }
        return false
    }
}
