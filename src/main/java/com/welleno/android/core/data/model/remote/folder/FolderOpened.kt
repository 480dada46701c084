package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * One opening of a hub item: the item's id and when it was opened.
 */
data class FolderOpened(
    @SerializedName("id")
    val id: String,
    @SerializedName("opened_at")
    val openedAt: String
)
