/*
 * Holds one media search result for the UI; the companion factory builds it from a remote
 * MediaDataResource by copying all ten fields one to one, with no conversion.
 */
package com.welleno.android.core.data.model.ui.search

import com.welleno.android.core.data.model.remote.search.MediaDataResource
import com.welleno.android.core.data.model.remote.search.UserSearchResource

/**
 * Every property is a var, so an instance can be changed after it is built; only id is required
 * and each other field defaults to null.
 */
data class MediaItem(
    var id: String,
    var fileName: String? = null,
    var createdAt: String? = null,
    var extension: String? = null,
    var mimeType: String? = null,
    var messageId: String? = null,
    var conversationId: String? = null,
    var user: UserSearchResource? = null,
    var width: Int? = null,
    var height: Int? = null
) {
    companion object {
        fun from(mediaDataResource: MediaDataResource): MediaItem {
            // Nulls pass straight through, so a resource without a width or height gives null
            // dimensions here, not zero.
            return MediaItem(
                id = mediaDataResource.id,
                fileName = mediaDataResource.fileName,
                createdAt = mediaDataResource.createdAt,
                extension = mediaDataResource.extension,
                mimeType = mediaDataResource.mimeType,
                messageId = mediaDataResource.messageId,
                conversationId = mediaDataResource.conversationId,
                user = mediaDataResource.user,
                width=mediaDataResource.width,
                height=mediaDataResource.height
            )
        }
    }
}
