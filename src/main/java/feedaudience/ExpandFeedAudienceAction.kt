package feedaudience

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the screen that shares a post with more people. */
data class ExpandFeedAudienceAction(val contentId: String) : NavigationAction
