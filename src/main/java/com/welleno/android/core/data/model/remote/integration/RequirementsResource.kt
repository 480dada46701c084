/*
 * Holds one requirement of a service, from the ServiceResource requirements list.
 */
package com.welleno.android.core.data.model.remote.integration

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON keeps its default: displayIndex 0, and null for the others.
 */
data class RequirementsResource(
  @SerializedName("display_index") val displayIndex: Int? = 0,
  @SerializedName("attachment_id") val attachmentId: String? = null,
  @SerializedName("description") val description: String? = null
)
