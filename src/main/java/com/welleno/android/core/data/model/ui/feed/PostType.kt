/*
 * Models a feed post type that is built from a stored entity or a remote resource through the
 * companion's from overloads, or as a synthetic feed filter (all, featured, dismissed, scheduled,
 * trending) whose name is read from a Context. The category string drives the poll, post and
 * priority checks, while the id is matched against the companion constants to recognize the
 * synthetic types. The synthetic factories leave category null, so their category checks are all
 * false. Being Parcelable, instances can be passed between Android components.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import android.os.Parcelable
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.PostTypeEntity
import com.welleno.android.core.data.model.remote.feed.PostTypeResource
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import resources.R

@Parcelize
data class PostType(
    val id: String,
    var organisationId: String? = null,
    var category: String? = null,
    var name: String,
    private var icon: String? = null,
    var color: String? = null,
    var isDefault: Boolean = false,
    var deletedAt: DateTime? = null,
    var label: String? = null,
    var placeholder: String? = null,
    var displayIndex: Int? = null,
    var canPost: Boolean = false
) : Parcelable {

    // Static feed types use a fixed icon instead of the stored one
    fun getIcon(): String? = when {
        isAll -> PostTypeDrawableMapper.PostTypeIcon.Feed.value
        isTrending -> PostTypeDrawableMapper.PostTypeIcon.Trending.value
        isFeatured -> PostTypeDrawableMapper.PostTypeIcon.Starfilled.value
        isDismissed -> PostTypeDrawableMapper.PostTypeIcon.Dismissed.value
        else -> icon
    }

    /**
     * With rawText true, canPost is ignored and only poll and priority categories are rejected.
     * For example, a "POST" type with canPost false gives true for rawText true and false for the
     * default; a "POLL" type gives false either way.
     */
    fun isEditablePostType(rawText: Boolean = false): Boolean =
        if (rawText) !isPriorityOrPoll else canPost && !isPriorityOrPoll

    /**
     * The comparison is case-sensitive, and a null category simply yields false.
     */
    val isPoll: Boolean get() = "POLL" == category

    val isPost: Boolean get() = "POST" == category

    val isPriority: Boolean get() = "PRIORITY" == category

    private val isPriorityOrPoll: Boolean get() = isPriority || isPoll

    /**
     * Only the DISMISSED, ALL and FEATURED ids count here, so trending and scheduled types return
     * false.
     */
    val isStaticType: Boolean get() = id in listOf(DISMISSED_ID, ALL_ID, FEATURED_ID)

    val isAll: Boolean get() = id == ALL_ID

    val isTrending: Boolean get() = id == TRENDING_ID

    val isFeatured: Boolean get() = id == FEATURED_ID

    val isDismissed: Boolean get() = id == DISMISSED_ID

    val isScheduled: Boolean get() = id == SCHEDULED_ID

    companion object {
        const val TRENDING_ID = "TRENDING"
        const val SCHEDULED_ID = "SCHEDULED"
        const val ALL_ID = "ALL"
        const val DISMISSED_ID = "DISMISSED"
        const val FEATURED_ID = "FEATURED"

        /**
         * These resource ids are resolved by the factories below through the given Context, so the
         * synthetic names come from the app's string resources.
         */
        val DISMISSED_STRING_RES = R.string.dismissed
        val ALL_STRING_RES = R.string.all_posts
        val FEATURED_STRING_RES = R.string.featured
        val SCHEUDLED_STRING_RES = R.string.schedule
        val TRENDING_STRING_RES = R.string.trending

        fun dismissedType(context: Context) =
            PostType(
                id = DISMISSED_ID,
                name = context.getString(DISMISSED_STRING_RES)
            )

        /**
         * This is the only synthetic factory that sets canPost to true. With a null category it is
         * also not poll or priority, so isEditablePostType() returns true for it.
         */
        fun everythingType(context: Context) =
            PostType(
                id = ALL_ID,
                name = context.getString(ALL_STRING_RES),
                canPost = true
            )

        fun featuredType(context: Context) =
            PostType(
                id = FEATURED_ID,
                name = context.getString(FEATURED_STRING_RES)
            )

        /**
         * Maps each entity in list order, so an empty list gives an empty list.
         */
        fun from(resource: List<PostTypeEntity>): List<PostType> = resource.map {
            from(it)
        }

        /**
         * Arguments are positional and must follow the constructor's parameter order. The
         * resource's deletedAt passes through DateTimeConverter.fromTimestamp, and a null canPost
         * becomes false.
         */
        fun from(postType: PostTypeResource): PostType =
            PostType(
                postType.id,
                postType.organisationId,
                postType.category,
                postType.name,
                postType.icon,
                postType.color,
                postType.isDefault,
                DateTimeConverter.fromTimestamp(postType.deletedAt),
                postType.label,
                postType.placeholder,
                postType.displayIndex,
                canPost = postType.canPost ?: false
            )

        /**
         * The entity already holds a DateTime deletedAt and a non-null canPost, so both are copied
         * without conversion.
         */
        fun from(postType: PostTypeEntity): PostType =
            PostType(
                postType.id,
                postType.organisationId,
                postType.category,
                postType.name,
                postType.icon,
                postType.color,
                postType.isDefault,
                postType.deletedAt,
                postType.label,
                postType.placeholder,
                postType.displayIndex,
                postType.canPost
            )

        fun scheduledType(context: Context) =
            PostType(
                id = SCHEDULED_ID,
                name = context.getString(SCHEUDLED_STRING_RES)
            )

        fun trendingType(context: Context) =
            PostType(
                id = TRENDING_ID,
                name = context.getString(TRENDING_STRING_RES)
            )
    }
}
