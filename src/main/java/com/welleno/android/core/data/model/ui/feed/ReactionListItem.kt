/*
 * Defines the rows of a reactions list: placeholder, loading and load-more rows with fixed default
 * ids, plus one row per reaction entity. Each row reports its id and a content hash through
 * DiffItem for list diffing.
 */
package com.welleno.android.core.data.model.ui.feed

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.entity.feed.ReactionEntity
import com.welleno.android.core.data.model.ui.base.DiffItem

sealed class ReactionListItem : DiffItem {

    abstract val id: Long

    /**
     * The default stableId is fixed, so the empty row keeps the same identity across list updates.
     */
    data class Empty(
        val stableId: Long = 102121,
        @StringRes val titleRes: Int?,
        @DrawableRes val imageRes: Int?,
        @AttrRes val backgroundTint: Int?
    ) : ReactionListItem() {
        override val id: Long get() = stableId
    }

    /**
     * The row id is the reaction's own id converted to Long.
     */
    data class ReactionItem(val reaction: ReactionEntity) : ReactionListItem() {
        override val id: Long get() = reaction.id.toLong()
    }

    data class Loading(val stableId: Long = 102123) : ReactionListItem() {
        override val id: Long get() = stableId
    }

    data class LoadingMore(val stableId: Long = 102124) : ReactionListItem() {
        override val id: Long get() = stableId
    }

    /**
     * The id decides row identity. The hash comes from the data class hashCode, so a change in any
     * constructor property counts as a content change.
     */
    override fun diffId(): Long = id
    override fun diffHash(): Int = hashCode()
}
