/*
 * Gson model wrapping an app data resource read from a polling payload's "entity" key.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.app.AppDataResource

data class PollingApp(
    @SerializedName("entity") var entity: AppDataResource? = null
)
