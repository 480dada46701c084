/*
 * Groups one connected service's search results, named by service_name and service_id, into a
 * replaceable list of sections.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class ConnectedServicesResourceContainer(
    @SerializedName("service_name")
    val serviceName: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("sections")
    var sections: List<ConnectedServicesSection>? = emptyList(),
)
