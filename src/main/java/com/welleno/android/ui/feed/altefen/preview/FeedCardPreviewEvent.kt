package com.welleno.android.ui.feed.altefen.preview

import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem

/** Asks for a preview card of the post being written; [isCarouselPreview] previews it as featured. */
data class FeedCardPreviewEvent(val alteFenPostItem: AlteFenPostItem, val isCarouselPreview: Boolean)
