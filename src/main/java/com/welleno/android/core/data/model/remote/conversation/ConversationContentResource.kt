/*
 * Sorts a conversation's shared files into two lists, media and documents, each entry a
 * ConversationMedia.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ConversationContentResource(
    @SerializedName(value = "media")
    val media: List<ConversationMedia>,
    @SerializedName(value = "documents")
    val documents: List<ConversationMedia>
)
