/*
 * Gson-mapped holder pairing a nullable recipients list with a nullable query string.
 */
package com.welleno.android.core.data.model.remote.user.model

import com.google.gson.annotations.SerializedName

data class RecipientDataResource(
        @SerializedName("recipients") var recipients: List<RecipientItem>? = null,
        @SerializedName("query") var query: String? = null
)
