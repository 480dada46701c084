package postplanner

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the scheduled posts list. */
object PostPlannerAction : NavigationAction
