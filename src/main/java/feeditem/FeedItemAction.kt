package feeditem

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the feed item [itemId]. */
data class FeedItemAction(val itemId: String) : NavigationAction
