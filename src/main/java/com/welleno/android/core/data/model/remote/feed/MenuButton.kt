/*
 * Gson model for a feed menu button. Each JSON snake_case key maps onto a nullable, mutable
 * property, and any property whose key is missing stays null.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class MenuButton(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("client_action")
    var clientAction: String? = null,

    @SerializedName("post_client_action")
    var postClientAction: String? = null,

    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("render_in")
    var renderIn: List<String>? = null
)
