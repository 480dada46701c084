/*
 * A stateless navigation action exposed as one shared INSTANCE; the private constructor prevents
 * any other instance.
 */
package elverix;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ChooseJobNavigationAction implements NavigationAction {

    public static final ChooseJobNavigationAction INSTANCE = new ChooseJobNavigationAction();

    private ChooseJobNavigationAction() {
        /* no-op */
    }
}
