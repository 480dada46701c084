/*
 * One step of a folder's breadcrumb trail, as Gson reads it.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class FolderBreadcrumbsResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
