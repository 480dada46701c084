/*
 * Wraps one quote under the JSON key "quote"; a missing key leaves it null.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class QuoteContainer (
    @SerializedName("quote")
    var quote: QuoteData? = null
)
