/*
 * Holds one message button as Gson reads it from JSON keys.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * A missing disabled key leaves false, while a missing selected key leaves null.
 */
data class ButtonData(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("disabled")
    var disabled: Boolean? = false,
    @SerializedName("selected")
    var selected: Boolean? = null,
    @SerializedName("client_action")
    var clientAction: String? = null,
    @SerializedName("icon")
    var icon: String? = null
)
