package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the link screen for the selected range of the post's text, with the current link if any. */
data class ShareBoxLinkNavigationAction(
    val selection: IntRange,
    val text: String,
    val url: String? = null
) : NavigationAction
