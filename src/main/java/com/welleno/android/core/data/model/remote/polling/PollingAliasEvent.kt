/*
 * Gson model for a polling payload carrying an alias resource under the "entity" key; it stays
 * null when omitted.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.alias.AliasResource

data class PollingAliasEvent(
    @SerializedName("entity") val entity: AliasResource? = null
)
