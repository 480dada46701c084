/*
 * Wraps a single card under the JSON key card, which is left null when absent.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class CardData(
    @SerializedName("card")
    var card: Card? = null
)
