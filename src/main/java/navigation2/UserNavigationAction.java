/*
 * An empty marker implementation of NavigationAction that carries no data.
 */
package navigation2;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class UserNavigationAction implements NavigationAction {
}
