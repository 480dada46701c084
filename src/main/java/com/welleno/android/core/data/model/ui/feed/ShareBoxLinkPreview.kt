/*
 * Wraps a feed link preview in a mutable holder.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink

data class ShareBoxLinkPreview(
  var resource: FeedPreviewLink
)
