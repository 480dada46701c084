/*
 * Holds the fields of a vote as plain nullable values that each default to null, with recipients
 * split into group, user and organisation ID lists.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class VoteDataResource(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("options")
    val options: List<String>? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("group_ids")
    val groupIds: List<String>? = null,
    @SerializedName("user_ids")
    val userIds: List<String>? = null,
    @SerializedName("organisation_ids")
    val organisationIds: List<String>? = null,
    @SerializedName("event_type")
    val eventType: String? = null
)
