package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/** The content of a Vimeo rich message: the video's id and title. */
data class VimeoData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null
)
