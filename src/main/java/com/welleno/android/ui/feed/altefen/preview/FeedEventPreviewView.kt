package com.welleno.android.ui.feed.altefen.preview

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.ui.base.BaseView

/** Shows the preview card(s) of a post being written. */
interface FeedEventPreviewView : BaseView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)
}
