/*
 * Holds, as a raw string, the entity type that a membership change affected.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingMembershipChange(

    @SerializedName("affected_entity_type")
    var entityType: String? = null
)
