/*
 * Stateless NavigationAction with one shared instance; the private constructor blocks creating
 * others.
 */
package app.notifications.ui;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class SimpleNavigationAction implements NavigationAction {
    public static final SimpleNavigationAction INSTANCE = new SimpleNavigationAction();

    private SimpleNavigationAction() {
    }
}
