/*
 * A job title as Gson reads it: a required id and optional name.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class JobTitleResource(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = null
)
