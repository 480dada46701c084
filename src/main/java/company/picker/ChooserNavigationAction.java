/*
 * A NavigationAction with no state; the private constructor leaves INSTANCE as its only object.
 */
package company.picker;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Singleton navigation action.
 */
public final class ChooserNavigationAction implements NavigationAction {

    public static final ChooserNavigationAction INSTANCE = new ChooserNavigationAction();

    private ChooserNavigationAction() {
    }

}
