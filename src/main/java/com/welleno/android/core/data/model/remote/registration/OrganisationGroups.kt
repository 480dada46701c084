/*
 * Gson model pairing an organisation id with its list of group resources; either may arrive null.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

data class OrganisationGroups(
    @field:SerializedName("organisation_id")
    var organisationId: String?,
    @field:SerializedName("groups")
    var groups: List<GroupDataResource>?,
)
