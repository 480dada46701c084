package com.welleno.android.ui.feed.altefen.preview

import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem

/** Asks for a preview card of the post being written; [isCarouselPreview] previews it as featured. */
data class FeedCardPreviewEvent(val shareBoxPostItem: ShareBoxPostItem, val isCarouselPreview: Boolean)
