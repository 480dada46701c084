package feedexplainer

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Shows the feed explainer above the bottom bar. */
object FeedExplainerAction : NavigationAction
