/*
 * Wraps QuoteData as message additional data, serialized by Gson under the quote key.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.message.QuoteData

data class QuoteAdditionalData(
    @SerializedName("quote")
    var quote: QuoteData? = null
) : AdditionalData
