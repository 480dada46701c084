/*
 * Describes one feed request as a parcelable value: a post type plus an optional filter id. From
 * these it derives an identifier, a stable id, and recipient or sender ids, depending on which
 * kind of id the filter is.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import util.isAliasId
import util.isGroupId
import util.isUserId

@Parcelize
data class FeedQuery(
    val postType: PostType,
    val filterId: String? = null,
    val aliasId: String? = null,
    val creatorId: String? = null
) : Parcelable {

    val hasFilter = filterId != null

    /**
     * Appends the filter id to the post type id, so each filtered feed of one type gets its own
     * identifier.
     */
    val identifier = if (hasFilter) {
        postType.id + filterId
    } else {
        postType.id
    }

    val recipients = if (filterId.isGroupId) {
        filterId
    } else {
        null
    }

    val senders = if (filterId.isUserId || filterId.isAliasId) {
        filterId
    } else {
        null
    }

    val postTypeId = postType.id

    val isAllAndHasNoFilter = postType.isAll && filterId == null

    /**
     * Built from the post type id alone, so queries that differ only by filter share the same
     * stable id.
     */
    val stableId = postTypeId.hashCode().toLong()

    /**
     * True only for the unfiltered all-posts feed when no featured posts are present.
     */
    fun shouldInjectFeatured(hasFeaturedPosts: Boolean): Boolean {
        return isAllAndHasNoFilter && !hasFeaturedPosts
    }

    companion object {
        /**
         * The filter id is the alias id followed by the creator id, or null when both are null or
         * empty; for example, alias "a1" with no creator gives "a1".
         */
        fun scheduledFeedQuery(context: Context, aliasId: String? = null, creatorId: String? = null) = FeedQuery(
            postType = PostType.scheduledType(context),
            filterId = (aliasId.orEmpty() + creatorId.orEmpty()).ifEmpty { null },
            aliasId = aliasId,
            creatorId = creatorId
        )
    }
}
