package alias

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the alias picker, to post as another of the user's aliases. */
object ChooseAliasAction : NavigationAction
