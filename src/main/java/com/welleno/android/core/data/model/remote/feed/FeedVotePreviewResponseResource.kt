/*
 * Gson-mapped vote preview response carrying only a nullable body string.
 */
package com.welleno.android.core.data.model.remote.feed

data class FeedVotePreviewResponseResource(
    val body: String?
)
