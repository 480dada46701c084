package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.welleno.android.core.data.model.remote.feed.sections.CardSection

/** A card section delegate whose rows look at their neighbours in the card. */
interface CardSectionAdjacency {

    /** A row shows its bottom border when the next section of the card is of the same kind. */
    fun shouldShowBorder(items: List<CardSection>, position: Int): Boolean {
        val next = items.getOrNull(position + 1) ?: return false
        return next::class == items[position]::class
    }
}
