/*
 * Defines every row type a feed list can show, each giving a Long identity for diffing and using
 * its data-class hash as the content check. Rows backed by an event derive their id from the event
 * id's hash, and fixed offsets make the same event's id differ when it appears as a featured or
 * trending row. Rows that appear once use fixed default ids, and titles use their string resource
 * as id.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import androidx.annotation.StringRes
import app.util.generateRandomUuid
import app.util.getColorHex
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import java.util.UUID
import ui.status.BrandingService
import ui.status.R

sealed class FeedListItem : DiffItem {

    abstract val id: Long

    /**
     * The data-class hashCode covers every constructor property, so a change such as a new account
     * or isRestricted value marks the row as changed while diffId stays the same.
     */
    override fun diffHash(): Int {
        return hashCode()
    }

    override fun diffId(): Long {
        return id
    }

    data class FeedEvent(
        val event: FeedEventModel?
    ) : FeedListItem() {
        /**
         * A null event hashes to 0, so every FeedEvent without an event gets id 0.
         */
        override val id: Long
            get() = event?.eventId.hashCode().toLong()
    }

    /**
     * The stableId defaults run in sequence from 102121 to 102127 and can be overridden per
     * instance.
     */
    data class Empty(
        val postType: PostType,
        val account: Account?,
        val stableId: Long = 102121
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class ShareBox(
        val postType: PostType,
        val account: Account?,
        val isRestricted: Boolean?,
        val shouldShowPostPlanner: Boolean?,
        val stableId: Long = 102122
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class Loading(
        val stableId: Long = 102123
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class LoadingMore(
        val stableId: Long = 102124
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class ScheduledPosts(
        val stableId: Long = 102125
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class FeaturedPostsCarousel(
        val stableId: Long = 102126
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class FeaturedPost(
        val event: FeedEventModel?,
        val size: FeaturedPostSize = FeaturedPostSize.FeaturedCarousel
    ) : FeedListItem() {

        /**
         * The offset makes this id differ from a FeedEvent row for the same eventId. A null event
         * gives -290659282.
         */
        override val id: Long
            get() = event?.eventId.hashCode().toLong() - 290659282

        companion object {

            /**
             * Each call uses a fresh random event id, so every placeholder gets a different row id
             * and reads as a new item.
             */
            fun getCarouselMockEvent(context: Context): FeaturedPost {
                val mockId = generateRandomUuid()
                return FeaturedPost(
                    event = FeedEventModel(
                        eventId = mockId,
                        postType = PostType(
                            id = UUID.randomUUID().toString(),
                            name = context.getString(R.string.category),
                            color = context.getColorHex(BrandingService.brandColor),
                        ),
                        cardBody = CardKit(
                            sections = mutableListOf(CardSection.Text(value = "Post"))
                        ),
                    )
                )
            }

        }

        enum class FeaturedPostSize {
            FeaturedCarousel, TrendingCarousel, Standard
        }
    }

    data class TrendingPostsCarousel(
        val stableId: Long = 102127
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class TrendingPost(
        val event: FeedEventModel?
    ) : FeedListItem() {
        /**
         * The Int hash is widened before adding, so the sum cannot overflow. A null event gives
         * 1394955557.
         */
        override val id: Long
            get() = event?.eventId.hashCode().toLong() + 1394955557
    }

    data class AliasPicker(
        val account: Account,
        val alias: List<AliasSenderItem>
    ) : FeedListItem() {
        /**
         * This id is fixed rather than a constructor parameter, so it cannot be overridden.
         */
        override val id: Long
            get() = 102128
    }

    data class Title(
        @StringRes val titleRes: Int
    ) : FeedListItem() {
        override val id: Long
            get() = titleRes.toLong()
    }
}
