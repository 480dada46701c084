/*
 * Holds a polling id with its current ApiResource of polling data and a separate, optional error.
 */
package com.welleno.android.core.data.model.remote.polling

import com.welleno.android.core.data.model.remote.ApiResource

data class PollingContainer(
    val pollingId: String,
    var currentResource: ApiResource<PollingDataResource>,
    var error: Throwable?
)
