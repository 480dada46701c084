/*
 * Carries one flag saying whether the feed badge should show.
 */
package com.welleno.android.core.data.model.ui.base.action

data class FeedBadgeEvent(val show: Boolean)
