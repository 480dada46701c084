/*
 * Holds metadata about an external service as read from JSON; every field is a nullable string,
 * including the sync timestamp.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class ServiceMetadataResource(
    @SerializedName("service_id") val serviceId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("last_synced_at") val lastSyncedAt: String?,
    @SerializedName("external_url") val externalUrl: String?
)
