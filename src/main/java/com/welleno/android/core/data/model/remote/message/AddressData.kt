/*
 * Address payload for a message: an optional point whose coordinates may each be null, plus
 * version, author and type tags that default to fixed values.
 */
package com.welleno.android.core.data.model.remote.message

data class AddressData(
  val content: AddressContent? = null,
  val version: String? = "0.1",
  val author: String? = "ExampleCo",
  val type: String? = "address"
) : AdditionalData {
  data class AddressContent(
    val geometry: Geometry
  ) {
    data class Geometry(
      val lat: Double? = null,
      val lng: Double? = null
    )
  }
}
