/*
 * Holds one action parsed from JSON by Gson: its name, command, placeholder strings and icon.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON stays null.
 */
data class ActionResource(
    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "command")
    var command: String? = null,

    @SerializedName(value = "placeholders")
    var placeholders: List<String>? = null,

    @SerializedName(value = "icon")
    var icon: String? = null

)
