/*
 * Gson model for one polling response: the next sequence id, read from "next_sequence_id", plus
 * the list of sequence data entries under "data".
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingDataResource(
    @SerializedName("next_sequence_id") var nextSequenceId: Long? = null,
    @SerializedName("data") var sequenceData: List<PollingSequenceData>? = null
)
