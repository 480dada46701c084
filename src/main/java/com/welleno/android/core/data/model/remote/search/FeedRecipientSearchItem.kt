/*
 * Holds one search hit as a user, a group, or both, each of which may be null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchItem(
    @SerializedName("user") var user: FeedRecipientSearchUser? = null,
    @SerializedName("group") var group: FeedRecipientSearchGroup? = null
)
