/*
 * A singleton NavigationAction with no members, shared through INSTANCE; the private constructor
 * blocks other instances.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class NoOpNavigationAction implements NavigationAction {
    public static final NoOpNavigationAction INSTANCE = new NoOpNavigationAction();

    private NoOpNavigationAction() {
    }
}
