package com.welleno.android.core.data.model.ui.feed

/**
 * A person shown in the feed: in an audience, among reactions or as a sender.
 */
interface FeedUser {
    val id: String

    val displayName: String?

    val profilePhotoId: String?

    val initials: String?
}
