/*
 * Gson-mapped wrapper that holds a linked account resource read from the "entity" key of polling
 * data.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource

data class PollingLinkedAccount(

    @SerializedName("entity")
    var entity: LinkedAccountResource? = null
)
