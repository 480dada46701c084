/*
 * Serializes alias ids under alias_ids; defaults to empty but accepts null.
 */
package com.welleno.android.core.data.model.remote.alias

import com.google.gson.annotations.SerializedName

data class BulkGetAliasesResource(
    @SerializedName("alias_ids")
    var aliasIds: List<String>? = listOf()
)
