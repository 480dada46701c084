/*
 * One card as Gson reads it: its sections, empty by default, and an optional ribbon color.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("sections")
    var sections: List<Section>? = emptyList(),
    @SerializedName("ribbon_color")
    var ribbonColor: String? = null
)
