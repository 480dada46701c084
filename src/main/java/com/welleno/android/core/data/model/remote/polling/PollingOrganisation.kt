/*
 * Gson-mapped wrapper that holds an organisation resource read from the "entity" key of polling
 * data.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.registration.OrganisationResource

data class PollingOrganisation(

    @SerializedName("entity")
    var entity: OrganisationResource? = null
)
