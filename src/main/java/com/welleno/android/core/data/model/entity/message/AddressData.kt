/*
 * Address read by Gson through the JSON keys geometry, formatted_address, lat and lng, with every
 * field null when its key is missing.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class AddressData(
    @SerializedName("geometry") val geometry: Geometry? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null
) {
    data class Geometry(
        @SerializedName("lat") val lat: Double? = null,
        @SerializedName("lng") val lng: Double? = null
    )
}
