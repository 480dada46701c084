/*
 * A NavigationAction implementation that declares no members of its own.
 */
package account.edit;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class NoOpNavigationAction implements NavigationAction {
}
