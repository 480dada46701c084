/*
 * Gson-mapped payload listing app identity ids under the app_identity_ids key.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

data class BulkGetAppResource(
    @SerializedName("app_identity_ids") var appIds: List<String>? = emptyList()
)
