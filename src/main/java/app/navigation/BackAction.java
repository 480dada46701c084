/*
 * Stateless back action; equals isn't overridden, so instances compare by identity.
 */
package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class BackAction implements NavigationAction {
}
