/*
 * Gson maps a department search JSON object onto this immutable record by its snake_case keys;
 * only id is non-nullable.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class DepartmentResource(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("organisation_id")
    val organisationId: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("deleted_at")
    val deletedAt: String? = null
)
