package hubitems

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the hub item [itemId]. */
data class HubItemAction(val itemId: String) : NavigationAction
