package feedevents

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the analytics of a post. */
data class FeedEventAnalyticsAction(val eventId: String) : NavigationAction
