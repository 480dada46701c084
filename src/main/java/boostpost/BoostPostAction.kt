package boostpost

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the boost options of [event]. */
data class BoostPostAction(val event: FeedEventModel) : NavigationAction
