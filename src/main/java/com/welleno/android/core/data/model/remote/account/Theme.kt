/*
 * Groups optional Colors and Images under the JSON keys colors and images; either stays null when
 * the key is missing.
 */
package com.welleno.android.core.data.model.remote.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Theme(
    @SerializedName("colors")
    var colors: Colors? = null,

    @SerializedName("images")
    var images: Images? = null
)
