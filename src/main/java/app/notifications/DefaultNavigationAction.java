/*
 * Provides one shared NavigationAction with no members, reached only through INSTANCE because the
 * constructor is private.
 */
package app.notifications;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class DefaultNavigationAction implements NavigationAction {
    public static final DefaultNavigationAction INSTANCE = new DefaultNavigationAction();
    private DefaultNavigationAction() {
    }
}
