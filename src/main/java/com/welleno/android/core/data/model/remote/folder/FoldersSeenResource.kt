package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * The hub items opened since the last report.
 */
data class FoldersSeenResource(
    @SerializedName("opens")
    val opens: List<FolderOpened>
)
