package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import app.tint.getSpacingLarge
import app.tint.setMarginsRelative
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * A card section delegate whose rows belong to one post. A preview post (the composer's preview)
 * is drawn faded and its rows take no taps.
 */
interface EnableableFeedItem {

    /** The post whose rows this delegate binds; null until one is set. */
    val feedEventModel: FeedEventModel?
        get() = null

    /** Enables or disables [view] and every view inside it. */
    fun setItemEnabled(view: View, enabled: Boolean) {
        view.setEnabledRecursive(enabled)
    }

    /** Prepares a bound row's view for the current post. */
    fun setupCardView(view: View) {
        view.applyPreviewAlpha()
    }

    /** The same preparation under the name the Java delegates use. */
    fun applyCardDecoration(view: View) {
        view.applyPreviewAlpha()
    }

    /** Called once a row has been bound. */
    fun onItemBound(view: View) {
        view.applyPreviewAlpha()
    }

    /** A preview post's row is half transparent and disabled; any other row is opaque and enabled. */
    fun View.applyPreviewAlpha() {
        val preview = feedEventModel?.isPreview == true
        alpha = if (preview) PREVIEW_ALPHA else 1.0f
        setItemEnabled(this, !preview)
    }

    /** A row of the card keeps the card's side spacing. */
    fun View.applyMargins() {
        val spacing = context.getSpacingLarge()
        setMarginsRelative(start = spacing, end = spacing)
    }

    fun View.setEnabledRecursive(enabled: Boolean) {
        isEnabled = enabled
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).setEnabledRecursive(enabled)
            }
        }
    }

    companion object {
        const val PREVIEW_ALPHA = 0.5f
    }
}

/** The default bodies of [EnableableFeedItem] for implementers that override the members. */
object EnableableFeedItemHelpers {

    @JvmStatic
    fun applyPreviewAlpha(item: EnableableFeedItem, view: View) {
        with(item) { view.applyPreviewAlpha() }
    }

    @JvmStatic
    fun setEnabledRecursive(item: EnableableFeedItem, view: View, enabled: Boolean) {
        with(item) { view.setEnabledRecursive(enabled) }
    }
}
