/*
 * Holds the data for one app entry in the inbox as a mutable data class. Every field has a
 * default, so an empty instance can be built and filled in later.
 */
package com.welleno.android.core.data.model.ui.inbox

import app.model.Connection
import app.model.AppMediaItem
import org.joda.time.DateTime

/**
 * Only isDisconnectable is non-nullable. isFavourite defaults to false and media to an empty list,
 * and every other field defaults to null.
 */
data class AppConversationItem(
    var id: String? = null,
    var appId: String? = null,
    var identityId: String? = null,
    var name: String? = null,
    var conversationId: String? = null,
    var isFavourite: Boolean? = false,
    var displayName: String? = null,
    var initials: String? = null,
    var description: String? = null,
    var developedBy: String? = null,
    var companyName: String? = null,
    var jobTitle: String? = null,
    var profilePhotoId: String? = null,
    var visibility: String? = null,
    var status: String? = null,
    var frameSize: String? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var isDisconnectable: Boolean = false,
    var media: List<AppMediaItem>? = listOf(),
    var connection: Connection? = null
)
