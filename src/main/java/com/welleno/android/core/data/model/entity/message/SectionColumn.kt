/*
 * Holds one table column's header text, mapped from the JSON key header.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class SectionColumn(
    @SerializedName("header")
    var header: String? = null
)
