package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Has no state and no equals, so an instance equals only itself.
 */
public final class PlaceholderAction implements NavigationAction {
}
