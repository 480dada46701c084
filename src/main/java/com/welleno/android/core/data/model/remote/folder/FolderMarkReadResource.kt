package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * Confirms a mandatory read at the given time.
 */
data class FolderMarkReadResource(
    @SerializedName("read_at")
    val readAt: String
)
