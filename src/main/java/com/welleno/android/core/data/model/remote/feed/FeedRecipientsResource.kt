/*
 * Lists the user, group and organisation IDs that a feed item is addressed to. Each list defaults
 * to empty rather than null when the object is built in Kotlin without arguments.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedRecipientsResource(
    @SerializedName("users")
    val users: List<String> = emptyList(),
    @SerializedName("groups")
    val groups: List<String> = emptyList(),
    @SerializedName("organisations")
    val organisations: List<String> = emptyList()
)
