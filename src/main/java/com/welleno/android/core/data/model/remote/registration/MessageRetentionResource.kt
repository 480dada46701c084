/*
 * Gson model holding three retention periods in minutes, each read from its own JSON key and null
 * when missing.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class MessageRetentionResource(
    @field:SerializedName("direct_chat_retention_minutes")
    var directChatRetentionMinutes: Int? = null,
    @field:SerializedName("open_chat_retention_minutes")
    var openChatRetentionMinutes: Int? = null,
    @field:SerializedName("feed_comments_retention_minutes")
    var feedCommentsRetentionMinutes: Int? = null,
)
