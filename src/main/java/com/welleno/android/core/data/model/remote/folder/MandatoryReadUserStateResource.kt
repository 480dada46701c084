/*
 * Holds one nullable String read from the JSON key marked_read_at.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class MandatoryReadUserStateResource(
    @SerializedName("marked_read_at") var markedReadAt: String? = null
)
