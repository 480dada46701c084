/*
 * Describes a group returned by a feed recipient search, mapped by Gson from snake_case keys.
 * Every field is nullable and starts as null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchGroup(
    @SerializedName("group") var group: LightweightGroupResource? = null,
    @SerializedName("is_member") var isMember: Boolean? = null,
    @SerializedName("can_post") var canPost: Boolean? = null,
    @SerializedName("feed_posting_restriction") var feedPostingRestriction: String? = null,
    @SerializedName("existing_recipient") var existingRecipient: Boolean? = null
)
