package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * A card section delegate that lays out its rows for one post, expanded or not, enabled or not.
 * The delegate stores the values; rows already bound change on their next bind.
 */
interface CardLayoutFactory {

    val isEnabled: Boolean
        get() = true

    val isExpanded: Boolean
        get() = false

    fun setEnabled(value: Boolean) {}

    fun setExpanded(value: Boolean) {}

    fun setFeedEvent(model: FeedEventModel?) {}
}
