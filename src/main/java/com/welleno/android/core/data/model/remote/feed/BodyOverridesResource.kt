/*
 * Binds a list of user ids to an optional body text, two optional flags and a nested
 * MobileNotification, each under its snake_case JSON key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class BodyOverridesResource(
    @SerializedName("user_ids") val userIds: List<String>? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("ignore_notification") val ignoreNotification: Boolean? = null,
    @SerializedName("is_archivable") val isArchivable: Boolean? = null,
    @SerializedName("mobile_notification") val mobileNotification: MobileNotification? = null
)
