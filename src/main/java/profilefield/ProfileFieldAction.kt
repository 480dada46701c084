package profilefield

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the editor of one profile [field]; a null field opens nothing. */
data class ProfileFieldAction(val field: String?) : NavigationAction
