/*
 * Lists of LightweightUserResource contacts, grouped as security, operations and compliance.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.search.LightweightUserResource

/**
 * With no defaults, Gson builds this without a constructor, so an absent key leaves that list null
 * despite the non-null type.
 */
data class KeyContactsResource(
    @SerializedName("security_contacts")
    val securityContacts: List<LightweightUserResource>,
    @SerializedName("operations_contacts")
    val operationsContacts: List<LightweightUserResource>,
    @SerializedName("compliance_contacts")
    val complianceContacts: List<LightweightUserResource>
)
