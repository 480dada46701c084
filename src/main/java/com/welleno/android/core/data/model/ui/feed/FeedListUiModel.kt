/*
 * Holds the items for a feed list together with an account and an organisation, plus three post
 * flags that default to false.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.entity.account.Account
import app.organisation.Organisation

data class FeedListUiModel(
    val items: List<FeedListItem>,
    val account: Account,
    val organisation: Organisation,
    val hasScheduledPosts: Boolean = false,
    val hasCurrentlyFeaturedPosts: Boolean = false,
    val hasTrendingPosts: Boolean = false,
)
