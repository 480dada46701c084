package hubwebview

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the hub item [itemId] as a web page. */
data class HubWebViewAction(val itemId: String) : NavigationAction
