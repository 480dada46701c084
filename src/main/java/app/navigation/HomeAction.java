/*
 * Stateless navigation action with one shared instance; the private constructor prevents others,
 * so identity comparison is enough.
 */
package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class HomeAction implements NavigationAction {
    public static final HomeAction instance = new HomeAction();

    private HomeAction() {
    }
}
