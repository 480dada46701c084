/*
 * Gson fills the nullable pollingId from the JSON key polling_id.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class StartPollingResource(
    @SerializedName("polling_id")
    val pollingId: String?,
)
