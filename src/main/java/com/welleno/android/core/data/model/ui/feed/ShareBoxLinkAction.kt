package com.welleno.android.core.data.model.ui.feed

/** What the link screen did to the selected text of the post: link it to a URL, or unlink it. */
sealed class ShareBoxLinkAction {
    abstract val selection: IntRange

    data class Link(override val selection: IntRange, val text: String?, val url: String?) : ShareBoxLinkAction()

    data class Remove(override val selection: IntRange) : ShareBoxLinkAction()
}
