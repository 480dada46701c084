/*
 * Copies a service metadata resource field by field into a local value with the same five nullable
 * fields, with no defaults or conversion.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.ServiceMetadataResource

data class ServiceMetadata(
    val serviceId: String?,
    val name: String?,
    val icon: String?,
    val lastSyncedAt: String?,
    val externalUrl: String?
) {

    companion object {
        /**
         * Nulls pass through unchanged, and lastSyncedAt stays a string rather than being parsed.
         */
        fun from(serviceMetadata: ServiceMetadataResource): ServiceMetadata {
            return ServiceMetadata(
                serviceId = serviceMetadata.serviceId,
                name = serviceMetadata.name,
                icon = serviceMetadata.icon,
                lastSyncedAt = serviceMetadata.lastSyncedAt,
                externalUrl = serviceMetadata.externalUrl
            )
        }
    }
}
