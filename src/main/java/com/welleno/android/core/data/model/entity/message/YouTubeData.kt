package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/** The content of a YouTube rich message: the video's id and title. */
data class YouTubeData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null
)
