/*
 * Groups the recipients, a quoted message and a comment, all required, into one value.
 */
package com.welleno.android.core.data.model.remote.feed

import com.welleno.android.core.data.model.entity.message.QuoteMessage

data class FeedEventMessageForwardResource(
    val recipients: FeedRecipientsResource,
    val message: QuoteMessage,
    val comment: String,
)
