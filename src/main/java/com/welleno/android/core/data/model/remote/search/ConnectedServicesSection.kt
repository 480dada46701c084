/*
 * One named section of connected-service search results, carrying Card entries, an external
 * account id and hasMore.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.message.Card

data class ConnectedServicesSection(
    @SerializedName("section_name")
    val sectionName: String? = null,
    @SerializedName("section_key")
    val sectionKey: String? = null,
    @SerializedName("external_account_id")
    val externalAccountId: String? = null,
    @SerializedName("results")
    var results: List<Card>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
