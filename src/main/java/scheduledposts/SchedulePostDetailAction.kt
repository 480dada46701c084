package scheduledposts

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the detail of the scheduled post [contentId]. */
data class SchedulePostDetailAction(val contentId: String) : NavigationAction
