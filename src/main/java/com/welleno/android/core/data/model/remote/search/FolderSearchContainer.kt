/*
 * Holds folder search results and a hasMore flag; missing keys leave folders empty and hasMore
 * null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.FolderResource

data class FolderSearchContainer(
    @SerializedName("results")
    val folders: List<FolderResource>? = emptyList(),

    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
