/*
 * Singleton navigation action with no state; the private constructor leaves INSTANCE as the only
 * object.
 */
package app.feed5;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class BackNavigationAction implements NavigationAction {

    public static final BackNavigationAction INSTANCE = new BackNavigationAction();

    private BackNavigationAction() {
    }
}
