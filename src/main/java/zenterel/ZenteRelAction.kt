package zenterel

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the tasks screen (mandatory reads and surveys). */
object ZenteRelAction : NavigationAction
