/*
 * Stateless NavigationAction exposed as one shared INSTANCE. The private constructor keeps other
 * classes from creating more instances.
 */
package location;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class DefaultNavigationAction implements NavigationAction {
    public static final DefaultNavigationAction INSTANCE = new DefaultNavigationAction();

    private DefaultNavigationAction() {
    }
}
